/*
 * A row of the project_file table, keyed by uuid and mapped for the generic mapper.
 */
package com.syravan.file.domain;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Data
@Table(name = "project_file")
public class ProjectFileModel {

	@Id
	private String uuid;

	private String projectName;

	/**
	 * describe is a MySQL reserved word, so the column name is backquoted.
	 */
	@Column(name = "`describe`")
	private String describe;

	private String fileType;

	private Date creatTime;
}
