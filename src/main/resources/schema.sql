CREATE TABLE IF NOT EXISTS project_file (
	uuid varchar(32) PRIMARY KEY,
	project_name varchar(255),
	`describe` text,
	file_type varchar(64),
	creat_time datetime
);
CREATE TABLE IF NOT EXISTS sys_file (
	uuid varchar(32) PRIMARY KEY,
	file_id varchar(32),
	file_title varchar(255),
	file_type int,
	file_grade_type int,
	file_content text,
	file_open int,
	issuser varchar(64),
	addvcd varchar(32),
	creat_time datetime,
	update_time datetime
);
