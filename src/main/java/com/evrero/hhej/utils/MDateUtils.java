/*
 * Parses and formats date strings with SimpleDateFormat and turns a past instant into a short
 * Chinese relative-time label. Parsing goes through formatDate, which falls back to the current
 * time, so the formatting and label helpers never get null from a string. formatSimpleString
 * chains parsing with the label style chosen by FMT_1 or FMT_2.
 */
package com.evrero.hhej.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MDateUtils {

	public static final int FMT_1 = 1;
	public static final int FMT_2 = 2;

	private final static long ONE_MINUTE = 60 * 1000;
	private final static long ONE_HOUR = 60 * 60 * 1000;
	private final static long ONE_DAY = 24 * 60 * 60 * 1000;
	private final static long ONE_WEEK = 7 * 24 * 60 * 60 * 1000;
	private final static String ONE_SECOND_AGO = "秒前";
	private final static String ONE_MINUTE_AGO = "分钟前";
	private final static String ONE_HOUR_AGO = "小时前";
	private final static String ONE_DAY_AGO = "天前";
	private final static String ONE_MONTH_AGO = "月前";
	private final static String ONE_YEAR_AGO = "年前";
	private final static String FORMAT_1 = "小于1分钟";
	private final static String FORMAT_2 = "%d分钟前";
	private final static String FORMAT_3 = "%d小时前";


	/**
	 * A new formatter is built on every call, so no instance is shared between threads. It uses
	 * the default locale.
	 */
	private static SimpleDateFormat getDateFormat(String format){
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
		return simpleDateFormat;
	}

	public static String format(String dateString, String oldFmt, String newFmt){
		Date date = formatDate(dateString, oldFmt);
		return format(date, newFmt);
	}

	public static String getCurrentTimeForString(String formatString) {
		return format(new Date(),formatString);
	}

	/**
	 * A null date is replaced by the current time.
	 */
	public static String format(Date date, String formatString){
		if(date==null) {
            date = new Date();
        }
		SimpleDateFormat simpleDateFormat = getDateFormat(formatString);
		return simpleDateFormat.format(date);
	}

	/**
	 * Null, empty or unparseable input returns the current time rather than null, so a bad string
	 * formats as now. Parse errors are only printed.
	 */
	public static Date formatDate(String dateString, String formatString){
		if (!cn.finalteam.toolsfinal.StringUtils.isEmpty(dateString)) {
			try {
				SimpleDateFormat simpleDateFormat = getDateFormat(formatString);
				Date date = simpleDateFormat.parse(dateString);
				return date;
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return new Date();
	}

	/**
	 * For any fmt other than FMT_1 or FMT_2 the result stays the empty string.
	 */
	public static String formatSimpleString(String dateString, String formatString, int fmt){
		Date date = formatDate(dateString, formatString);
		String result="";
		switch (fmt) {
		case FMT_1:
			result = formatSimpleFmt1(date);
			break;
		case FMT_2:
			result = formatSimpleFmt2(date);
			break;
		}
		return result;
	}

	/**
	 * Unit conversions truncate, and each count is raised to at least 1. A future date gives a
	 * negative delta, which lands in the first branch as 1 second. From 45 to 59 minutes toHours
	 * is 0, so 50 minutes shows as 1 hour.
	 */
	public static String formatSimpleFmt1(Date date){
		String result;
		long delta = new Date().getTime() - date.getTime();
		if (delta < ONE_MINUTE) {
			long seconds = toSeconds(delta);
			result = (seconds <= 0 ? 1 : seconds) +ONE_SECOND_AGO;
		} else if(delta < ONE_MINUTE*45){
			long minutes = toMinutes(delta);
			result = (minutes <= 0 ? 1 : minutes) +ONE_MINUTE_AGO;
		} else if (delta < ONE_DAY) {
			long hours = toHours(delta);
			result = (hours <= 0 ? 1 : hours) +ONE_HOUR_AGO;
		} else if (delta < ONE_DAY * 2) {
			result = "昨天";
		} else if (delta < ONE_DAY * 30) {
			long days = toDays(delta);
			result = (days <= 0 ? 1 : days) +ONE_DAY_AGO;
		} else if (delta < ONE_DAY * 336) {
			long months = toMonths(delta);
			result = (months <= 0 ? 1 : months) +ONE_MONTH_AGO;
		}else{
			long years = toYears(delta);
			result = (years <= 0 ? 1 : years) +ONE_YEAR_AGO;
		}
		return result;
	}

	/**
	 * From 24 hours on, the label is a date pattern whose Chinese prefix prints literally because
	 * it holds no ASCII pattern letters. For example, 30 hours ago prints the yesterday prefix
	 * with the date's HH:mm.
	 */
	public static String formatSimpleFmt2(Date date){
		String result;
		long delta = new Date().getTime() - date.getTime();
		if (delta < 1 * ONE_MINUTE) {
			result = FORMAT_1;
		} else if (delta < 60 * ONE_MINUTE) {
			long minutes = toMinutes(delta);
			result = String.format(FORMAT_2, (minutes <= 0 ? 1 : minutes));
		} else if (delta < 24 * ONE_HOUR) {
			long hours = toHours(delta);
			result = String.format(FORMAT_3, (hours <= 0 ? 1 : hours));
		} else if (delta < 48 * ONE_HOUR) {
			result = format(date, "昨天 HH:mm");
		} else if (delta < 72 * ONE_HOUR) {
			result = format(date, "前天 HH:mm");
		} else {
			result = format(date, "MM-dd HH:mm");
		}
		return result;
	}

	private static long toSeconds(long date) {
		return date/1000;
	}

	private static long toMinutes(long date) {
		return toSeconds(date) / 60;
	}

	private static long toHours(long date) {
		return toMinutes(date) / 60;
	}

	private static long toDays(long date) {
		return toHours(date) / 24;
	}

	private static long toMonths(long date){
		return toDays(date)/30;
	}

	private static long toYears(long date){
		return toMonths(date)/12;
	}
}
