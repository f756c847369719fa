/*
 * Reads and inserts system file records through BaseService, and addresses the mapped statements
 * in FileMapper by a "sqlid" key. selectSysFile returns the content of one record.
 * saveOrUpStaRiver builds a new record from its arguments and the session user, then inserts it.
 */
package com.syravan.file.service;

import com.alibaba.fastjson.JSONObject;
import com.syravan.base.domain.SysUsers;
import com.syravan.base.security.util.SecurityUtil;
import com.syravan.base.service.BaseService;
import com.syravan.file.domain.FileModel;
import com.syravan.file.persistence.FileMapper;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.springframework.stereotype.Service;

@Service
public class FileService extends BaseService {

	public String selectSysFile(String uuid) {
		JSONObject map = new JSONObject();
		map.put("uuid", uuid);
		map.put("sqlid", FileMapper.class.getName() + ".selectSysFile");
		List<FileModel> list = selectLists(map);
		// When several rows match the uuid, only the first row's content is returned, and no match
		// gives null.
		if (list.size() > 0) {
			return list.get(0).getFileContent();
		} else {
			return null;
		}
	}

	/**
	 * 
	 * @Title: saveOrUpStaRiver    
	 * @Description: 保存文件信息    
	 * @return void
	 */
	public void saveOrUpStaRiver(int fileType, int fileGradeType, int fileOpen, String fileTitle,String fileContent,String uuid) {
		JSONObject map = new JSONObject();
		map.put("fileTitle", fileTitle);
		map.put("fileType", fileType);
		// The session user supplies the issuser and addvcd values, so this must run where a user
		// is in the session.
		SysUsers user = SecurityUtil.getSessionUser();
		map.put("issuser",user.getUserName());
		map.put("addvcd",user.getUserAddvcd());
		map.put("fileGradeType", fileGradeType);
		map.put("fileContent", fileContent);
		map.put("fileOpen", fileOpen);
		// creatTime and updateTime are two separate Date objects and can differ by a millisecond.
		map.put("creatTime", new Date());
		map.put("updateTime", new Date());
		// The record gets two independent random UUIDs, and each one is stripped of dashes to 32
		// hex characters.
		map.put("uuid", UUID.randomUUID().toString().replace("-", ""));
		map.put("fileId", UUID.randomUUID().toString().replace("-", ""));
		map.put("sqlid", FileMapper.class.getName() + ".saveFile");
		this.insert(map);
	}
	
}
