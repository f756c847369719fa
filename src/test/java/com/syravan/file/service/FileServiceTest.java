/*
 * Checks that saving a file stamps it with the session user's userName and userAddvcd, and that
 * its content can be read back by uuid.
 */
package com.syravan.file.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.syravan.base.domain.SysUsers;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;

@SpringBootTest
class FileServiceTest {

	@Autowired
	private FileService fileService;

	@Autowired
	private JdbcTemplate jdbcTemplate;

	@Test
	void savedFileIsFoundByUuidWithSessionUser() {
		SysUsers user = new SysUsers();
		user.setUserName("张三");
		user.setUserAddvcd("110000");
		// Puts the user where SecurityUtil.getSessionUser looks for it: the sessionUser attribute
		// in session scope of the request bound to this thread.
		RequestContextHolder.currentRequestAttributes().setAttribute("sessionUser", user, RequestAttributes.SCOPE_SESSION);
		// A random suffix makes the content unique, so the saved row can be found by it.
		String content = "内容" + UUID.randomUUID();
		fileService.saveOrUpStaRiver(1, 2, 1, "标题", content, null);
		Map<String, Object> row = jdbcTemplate.queryForMap("select uuid, issuser, addvcd from sys_file where file_content = ?", content);
		assertEquals(content, fileService.selectSysFile((String) row.get("uuid")));
		assertEquals("张三", row.get("issuser"));
		assertEquals("110000", row.get("addvcd"));
		// An unknown uuid yields null rather than an exception.
		assertNull(fileService.selectSysFile("unknown"));
	}
}
