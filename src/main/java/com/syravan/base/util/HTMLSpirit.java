/*
 * Strips HTML tags and trims the text; entities such as &nbsp; are left in.
 */
package com.syravan.base.util;

public class HTMLSpirit {

	/**
	 * 去掉HTML标签
	 */
	public static String delHTMLTag(String html) {
		return html.replaceAll("<[^>]*>", "").trim();
	}
}
