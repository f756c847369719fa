/*
 * Saves a project file record. With no uuid it inserts the record with a generated key and
 * creation time; otherwise it updates the existing row.
 */
package com.syravan.file.service;

import com.syravan.base.service.BaseService;
import com.syravan.file.domain.ProjectFileModel;
import com.syravan.file.persistence.ProjectFileMapper;

import java.util.Date;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ProjectFileService extends BaseService {

	@Autowired
	private ProjectFileMapper projectFileMapper;

	/**
	 * 无uuid时新增，否则更新
	 */
	public int saveOrUpdateProject(HttpServletRequest request, ProjectFileModel model) {
		if (model.getUuid() == null || model.getUuid().isEmpty()) {
			// A random UUID with its hyphens removed is 32 hex characters.
			model.setUuid(UUID.randomUUID().toString().replace("-", ""));
			model.setCreatTime(new Date());
			return projectFileMapper.insertSelective(model);
		}
		// The selective update writes only non-null fields and returns 0 when no row has this
		// uuid.
		return projectFileMapper.updateByPrimaryKeySelective(model);
	}
}
