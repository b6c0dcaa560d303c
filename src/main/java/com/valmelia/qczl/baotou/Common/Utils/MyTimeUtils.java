/*
 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp string into a relative label, falling back to the date
 * part or the raw input.
 */
package com.valmelia.qczl.baotou.Common.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示
 */
public class MyTimeUtils {

	/**
	 * 发布时间距现在多久："刚刚"、"N分钟前"、"N小时前"、"N天前"，一周以上显示日期；无法解析时原样返回
	 */
	public static String getTimeJG(String time) {
		if (time == null) {
			return "";
		}
		Date date;
		try {
			date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
		} catch (ParseException e) {
			return time;
		}
		// Whole minutes elapsed, truncated: 150 minutes gives "2小时前". A time in the future gives a
		// negative count, which lands on "刚刚".
		long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
		if (minutes < 1) {
			return "刚刚";
		} else if (minutes < 60) {
			return minutes + "分钟前";
		} else if (minutes < 24 * 60) {
			return minutes / 60 + "小时前";
		} else if (minutes < 7 * 24 * 60) {
			return minutes / (24 * 60) + "天前";
		}
		// Past a week only the first ten characters are kept, which is the date part.
		return time.length() >= 10 ? time.substring(0, 10) : time;
	}
}
