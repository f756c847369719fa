/*
 * Collects the src values of img tags in an HTML string, in document order.
 */
package com.syravan.base.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImgDataUtil {

	/**
	 * Matches case-insensitively; the value may have double quotes, single quotes or none, and it
	 * ends at a quote, whitespace or >.
	 */
	private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?\\ssrc\\s*=\\s*[\"']?([^\"'\\s>]+)", Pattern.CASE_INSENSITIVE);

	/**
	 * 取出所有图片的src地址
	 */
	public static String[] getImgaddress(String html) {
		List<String> list = new ArrayList<>();
		Matcher matcher = IMG_SRC.matcher(html);
		while (matcher.find()) {
			list.add(matcher.group(1));
		}
		return list.toArray(new String[0]);
	}
}
