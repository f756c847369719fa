/*
 * Tests the project file HTTP endpoints end to end on a random port, posting form fields and
 * reading the data member of each JSON reply. Each test tags its rows with a random file type and
 * lists only that type, so rows from other tests or earlier runs don't interfere. The tests cover
 * save then update, newest-first listing with day and page filters, detail and delete counts, and
 * a Word download with the title, tag-free description and embedded image.
 */
package com.syravan.file.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.servlet.ServletContext;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class ProjectFileControllerTest {

	@Autowired
	private TestRestTemplate rest;

	@Autowired
	private ServletContext servletContext;

	/**
	 * A new value is made for each test instance, so each test method gets its own eight-character
	 * type.
	 */
	private final String type = UUID.randomUUID().toString().substring(0, 8);

	/**
	 * Takes names and values in turn; an odd count throws ArrayIndexOutOfBoundsException.
	 */
	private MultiValueMap<String, String> form(String... fields) {
		MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
		for (int i = 0; i < fields.length; i += 2) {
			form.add(fields[i], fields[i + 1]);
		}
		return form;
	}

	private Object post(String job, String... fields) {
		return JSON.parseObject(rest.postForObject("/file/projectFile/" + job, form(fields), String.class)).get("data");
	}

	private JSONArray list(String query) {
		// The query must start with & because fileType is already the first parameter.
		return JSON.parseObject(rest.getForObject("/file/projectFile/getProjectList?fileType=" + type + query, String.class)).getJSONArray("data");
	}

	/** 新增一条，返回其uuid */
	private String save(String name, String describe) {
		assertEquals("信息成功！", post("saveOrUpdateProject", "projectName", name, "describe", describe, "fileType", type));
		// Reads back the newest row of this type, which relies on the list being newest first.
		return list("&pageSize=1").getJSONObject(0).getString("uuid");
	}

	@Test
	void saveInsertsThenUpdatesOnlyKnownUuid() {
		String uuid = save("项目", "描述");
		assertEquals(32, uuid.length());
		// This update sends no describe, so the earlier value must survive.
		assertEquals("信息成功！", post("saveOrUpdateProject", "uuid", uuid, "projectName", "新项目"));
		JSONObject row = (JSONObject) post("DetailProject", "uuid", uuid);
		assertEquals("新项目", row.getString("projectName"));
		assertEquals("描述", row.getString("describe"));
		// No row has this uuid, so the update counts zero and the reply is the failure message.
		assertEquals("信息失败！", post("saveOrUpdateProject", "uuid", "unknown", "projectName", "x"));
	}

	@Test
	void listIsNewestFirstAndNarrowedByTypeDayAndPage() throws Exception {
		for (int i = 0; i < 10; i++) {
			save("旧" + i, "");
		}
		// Keeps the newest row's creation time at least a second after the others, so it cannot
		// tie for first place.
		Thread.sleep(1000);
		save("最新", "");
		JSONArray rows = list("&creatTm=" + LocalDate.now());
		// Eleven rows of this type were made today, yet only 10 come back, the default page size.
		assertEquals(10, rows.size());
		assertEquals("最新", rows.getJSONObject(0).getString("projectName"));
		rows.forEach(row -> assertEquals(type, ((JSONObject) row).getString("fileType")));
		assertEquals(2, list("&pageNum=1&pageSize=2").size());
		assertEquals(0, list("&creatTm=2000-01-01").size());
	}

	@Test
	void detailThenDelete() {
		String uuid = save("项目", "描述");
		assertEquals("项目", ((JSONObject) post("DetailProject", "uuid", uuid)).getString("projectName"));
		assertEquals(1, post("deleteProject", "uuid", uuid));
		assertNull(post("DetailProject", "uuid", uuid));
		// The second delete finds nothing and returns 0.
		assertEquals(0, post("deleteProject", "uuid", uuid));
	}

	@Test
	void downloadGivesWordWithTitlePlainDescriptionAndImages() throws Exception {
		File image = new File(servletContext.getRealPath("/"), "t.png");
		// A 4x3 image file in the web root, which the description's img src points to.
		ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", image);
		byte[] picture = Files.readAllBytes(image.toPath());
		String uuid = save("下载", "<p>第一&nbsp;<b>段</b><img src=\"t.png\"/></p>");
		byte[] body = rest.postForObject("/file/projectFile/downloadFile", form("uuid", uuid), byte[].class);
		XWPFDocument document = new XWPFDocument(new ByteArrayInputStream(body));
		assertEquals("下载", document.getParagraphs().get(0).getText());
		// Tags and the &nbsp; entity are gone from the description text.
		assertEquals("第一段", document.getParagraphs().get(1).getText());
		assertArrayEquals(picture, document.getAllPictures().get(0).getData());
		// The source image file is left unchanged, byte for byte.
		assertArrayEquals(picture, Files.readAllBytes(image.toPath()));
	}
}
