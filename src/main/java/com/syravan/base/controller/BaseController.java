/*
 * Controller helpers that turn a query object into a JSON parameter map and fill in default paging
 * values.
 */
package com.syravan.base.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class BaseController {

	/**
	 * 查询模型转为参数
	 */
	protected JSONObject InitParams(Object model) {
		return (JSONObject) JSON.toJSON(model);
	}

	/**
	 * 分页范围，默认第1页10条
	 */
	protected void RequestInitRanges(JSONObject map, boolean isPage, Class<?> clazz) {
		if (isPage) {
			// Values already in the map are kept, so a model with pageNum 3 stays on page 3.
			map.putIfAbsent("pageNum", 1);
			map.putIfAbsent("pageSize", 10);
		}
	}
}
