/*
 * Runs the MyBatis statement named by the map's sqlid entry and passes the whole map as
 * parameters; one variant pages the result.
 */
package com.syravan.base.service;

import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.springframework.beans.factory.annotation.Autowired;

public class BaseService {

	@Autowired
	protected SqlSession sqlSession;

	/**
	 * 分页查询
	 */
	public <T> Page<T> selectList(JSONObject map) {
		// startPage applies only to the next query on this thread, so it must come right before
		// selectList; a missing pageNum or pageSize reads as 0.
		PageHelper.startPage(map.getIntValue("pageNum"), map.getIntValue("pageSize"));
		return (Page<T>) sqlSession.<T>selectList(map.getString("sqlid"), map);
	}

	public <T> List<T> selectLists(JSONObject map) {
		return sqlSession.selectList(map.getString("sqlid"), map);
	}

	public <T> T selectOne(JSONObject map) {
		return sqlSession.selectOne(map.getString("sqlid"), map);
	}

	public int insert(JSONObject map) {
		return sqlSession.insert(map.getString("sqlid"), map);
	}

	public int delete(JSONObject map) {
		return sqlSession.delete(map.getString("sqlid"), map);
	}
}
