/*
 * Serves HTTP endpoints for project file records: save or update, a paged listing with an optional
 * creation-date filter, delete, detail lookup, and a download that renders one record as a Word
 * document. Most endpoints build a JSONObject that holds the query parameters plus a "sqlid"
 * naming a mapped statement in ProjectFileMapper, then pass it to ProjectFileService. The download
 * loads the record and writes its name, its description stripped of HTML, and each image
 * referenced in that description into a new document. It saves a copy under the web application
 * root and then streams the same document to the client. Paths built from record data pass through
 * resolveInBase first.
 */
package com.syravan.file.controller;

import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.Page;
import com.syravan.base.controller.BaseController;
import com.syravan.base.model.Log;
import com.syravan.base.model.ResponseModel;
import com.syravan.base.util.DateUtil;
import com.syravan.base.util.HTMLSpirit;
import com.syravan.base.util.ImgDataUtil;
import com.syravan.file.domain.ProjectFileModel;
import com.syravan.file.persistence.ProjectFileMapper;
import com.syravan.file.service.ProjectFileService;
import com.syravan.file.webmodel.QueryProjectModel;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.Date;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.common.usermodel.PictureType;
import org.apache.poi.poifs.filesystem.FileMagic;
import org.apache.poi.util.Units;
import org.apache.poi.xwpf.usermodel.ParagraphAlignment;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("file/projectFile")
public class ProjectFileController extends BaseController{

	@Autowired
	private ProjectFileService projectFileService;

	/**
	 * 保存或者更新项目文档信息
	 * @Title: saveOrUpdateProject
	 * @param request
	 * @param projectFileModel
	 * @return
	 * @throws Exception 
	 */
	@RequestMapping(value = "/saveOrUpdateProject", method = { RequestMethod.POST })
	@Log(operationType="项目文件",operationName="新增项目文件")
	public Object saveOrUpdateProject(HttpServletRequest request,ProjectFileModel projectFileModel) throws Exception {
		// The service's returned count decides the response: exactly 1 means success, and 0 or any
		// other count gives the error response.
		int num = projectFileService.saveOrUpdateProject(request, projectFileModel);
		if (num == 1) {
			return ResponseModel.Success("信息成功！");
		} else {
			return ResponseModel.Error("信息失败！");
		}
	}

	/**
	 * @Title: getProjectList
	 * @Description: 项目文件列表
	 * @param request
	 * @param model
	 * @return
	 * @throws IOException
	 */
	@RequestMapping(value = "/getProjectList", method = { RequestMethod.GET })
	@Log(operationType="项目文件",operationName="项目文件列表")
	public Object getProjectList(HttpServletRequest request, QueryProjectModel model) throws IOException {
		JSONObject map = new JSONObject();
		Page<ProjectFileModel> selectLists = null;
		try {
			map = this.InitParams(model);
			this.RequestInitRanges(map, true, ProjectFileModel.class);
			map.put("fileType", request.getParameter("fileType"));
			// The sqlid is the mapper's fully qualified name plus the statement id, for example
			// com.syravan.file.persistence.ProjectFileMapper.getProjectList.
			map.put("sqlid", ProjectFileMapper.class.getName() + ".getProjectList");
			String creatTime= request.getParameter("creatTm");
			// Only a non-empty creatTm adds startTime and endTime to the map, and DateUtil derives
			// both from that one value; a missing or empty value adds no date bounds.
			if(creatTime!=null && creatTime.length()>0){
				Date startTime= DateUtil.getStartToTime(creatTime);
				Date endTime= DateUtil.getEndToTime(creatTime);
				map.put("startTime", startTime);
				map.put("endTime", endTime);
			}
			selectLists = projectFileService.selectList(map);
		} catch (Exception e) {
			// Any failure while building the parameters or querying becomes an error response, so
			// the caller gets either the page or no data.
			e.printStackTrace();
			return ResponseModel.Error("查询失败！");
		}
		return ResponseModel.Success(selectLists);
	}

	/**
	 * 
	 * @Title: deleteProject    
	 * @Description: 删除项目文件    
	 * @return Object
	 */
	@RequestMapping(value = "/deleteProject", method = { RequestMethod.POST })
	public Object deleteProject(HttpServletRequest request, String uuid) {
		JSONObject map = new JSONObject();
		map.put("uuid", uuid);
		map.put("sqlid", ProjectFileMapper.class.getName() + ".deleteProject");
		// The affected row count is returned as a success payload even when it is 0, so callers
		// must check the number to know whether anything was deleted.
		int num = projectFileService.delete(map);
		return ResponseModel.Success(num);
	}

	/**
	 * 
	 * @Title: DetailProject    
	 * @Description: 项目文件详情    
	 * @return Object
	 */
	@RequestMapping(value = "/DetailProject", method = { RequestMethod.POST })
	@Log(operationType="项目文件",operationName="项目文件详情")
	public Object DetailProject(HttpServletRequest request, String uuid) {
		JSONObject map = new JSONObject();
		map.put("uuid", uuid);
		map.put("sqlid", ProjectFileMapper.class.getName() + ".DetailProject");
		ProjectFileModel model = projectFileService.selectOne(map);
		return ResponseModel.Success(model);
	}

	/**
	 * 
	 * @Title: downloadFile    
	 * @Description: 项目详情下载    
	 * @return void
	 */
	@RequestMapping(value = "/downloadFile", method = { RequestMethod.POST })
	public void downloadFile(HttpServletRequest request, HttpServletResponse response, ProjectFileModel m) {
		JSONObject map = new JSONObject();
		OutputStream out = null;
		try {
			map.put("uuid", m.getUuid());
			// Reuses the DetailProject statement to load the record whose fields fill the
			// document.
			map.put("sqlid", ProjectFileMapper.class.getName() + ".DetailProject");
			ProjectFileModel model = projectFileService.selectOne(map);

			// 生成word文档
			response.reset();
			// The reset just before this drops any headers or buffered output set earlier, so only
			// the download headers below are sent.
			response.setContentType("application/x-msdownload");
			// The attachment name is the project name, then the current time formatted with
			// DateUtil.sdfss, then .doc, all URL-encoded as UTF-8.
			String s = DateUtil.sdfss.format(new Date());
			// 文件名需要转为utf-8编码，以支持中文名称
			response.setHeader("Content-disposition", "attachment;  filename=\"" 
			+ URLEncoder.encode(model.getProjectName() + s + ".doc", "utf-8") + "\"");

			// 创建一个word文档
			XWPFDocument document = new XWPFDocument();
			// 文档在应用根目录下的本地位置
			File f = resolveInBase(request.getSession().getServletContext().getRealPath("/"), model.getProjectName() + ".doc");
			// 输出流
			out = new FileOutputStream(f);

			// 添加新的段落-------标题
			XWPFParagraph titleParagraph = document.createParagraph();

			// 设置段落居中
			titleParagraph.setAlignment(ParagraphAlignment.CENTER);

			XWPFRun titleParagraphRun = titleParagraph.createRun();
			titleParagraphRun.setText(model.getProjectName());
			// 设置颜色
			titleParagraphRun.setColor("FF0000");
			titleParagraphRun.setFontSize(16);

			// 内容
			XWPFParagraph firstParagraph = document.createParagraph();
			// 去掉HTML标签后的描述文本
	        XWPFRun run = firstParagraph.createRun();    
	        // Non-breaking space entities are removed before the HTML tags are stripped, so the
	        // paragraph holds only the plain description text.
	        run.setText(HTMLSpirit.delHTMLTag(model.getDescribe().replace("&nbsp;", "")));  
	        run.setColor("000000");    
	        run.setFontSize(14);  
			String realPath = request.getSession().getServletContext().getRealPath("/");
			BufferedInputStream in = null;
			// Image addresses are taken from the raw description with its HTML intact and resolved
			// against the web root; an address that resolves outside the root throws, and that
			// aborts the whole download.
			String[] imgs = ImgDataUtil.getImgaddress(model.getDescribe());
			for (String img : imgs) {
				System.out.println(
						realPath + img + "path++++++++++++++++++++++++++++++++++++++++");
				File imgFile = resolveInBase(realPath, img);
				// The image is decoded only for its pixel width and height. A separate buffered
				// stream supplies the bytes, and its mark support lets FileMagic read the header
				// and rewind before addPicture reads the full content.
				BufferedImage image = ImageIO.read(imgFile);
				in = new BufferedInputStream(new FileInputStream(imgFile));
				// 图片按原尺寸加入文档
				document.createParagraph().createRun().addPicture(in, PictureType.valueOf(FileMagic.valueOf(in)), img,
						Units.pixelToEMU(image.getWidth()), Units.pixelToEMU(image.getHeight()));
				// Each image stream is closed once addPicture has consumed it.
				in.close();
			}
			// 本地保存一份，再输出给客户端
			document.write(out);
			// The local copy is written and closed before out is reassigned to the response
			// stream, so the same document content is written twice.
			out.close();
			out = response.getOutputStream();
			document.write(out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a rejected path, ends in a 500 status.
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}

	}

	/**
	 * Canonicalizes both the base directory and base+name, resolving .. segments, and returns the
	 * target only if its path lies inside the base. Path.startsWith compares whole elements, so a
	 * target under /app2 is rejected against base /app. The name is appended without adding a
	 * separator, so base should end with one. For example, base /app/ and name ../etc/x become
	 * /etc/x, which throws an IOException.
	 */
	private static File resolveInBase(String base, String name) throws IOException {
		File baseDir = new File(String.valueOf(base)).getCanonicalFile();
		File target = new File(base + name).getCanonicalFile();
		if (!target.toPath().startsWith(baseDir.toPath())) {
			throw new IOException("Path outside base folder: " + name);
		}
		return target;
	}

}
