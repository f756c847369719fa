/*
 * Turns a yyyy-MM-dd day into its first or last second, and holds a compact timestamp format.
 */
package com.syravan.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	public static final SimpleDateFormat sdfss = new SimpleDateFormat("yyyyMMddHHmmss");

	/**
	 * 某天(yyyy-MM-dd)的开始时间
	 */
	public static Date getStartToTime(String day) throws ParseException {
		// Appends midnight to the day and parses it with a new formatter on each call, in the
		// JVM's default time zone.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(day + " 00:00:00");
	}

	/**
	 * 某天(yyyy-MM-dd)的结束时间
	 */
	public static Date getEndToTime(String day) throws ParseException {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(day + " 23:59:59");
	}
}
