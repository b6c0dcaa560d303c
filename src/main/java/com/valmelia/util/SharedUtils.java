/*
 * Reads string settings from the private "user" preferences file and falls back to a built-in
 * default when a key was never written. Every call reads the file again, so new values take effect
 * at once.
 */
package com.valmelia.util;

import android.content.Context;

/**
 * "user" 配置里的主题色和服务器地址
 */
public class SharedUtils {

	private static String get(Context context, String key, String def) {
		return context.getSharedPreferences("user", Context.MODE_PRIVATE).getString(key, def);
	}

	/**
	 * 主题色，不带 "#"
	 */
	public static String GetMainColor(Context context) {
		// Stored without "#", so callers must add it before parsing the value as a color.
		return get(context, "MainColor", "1E88E5");
	}

	/**
	 * CMS 和访问量接口的地址
	 */
	public static String getCMSIP(Context context) {
		return get(context, "CMSIP", "http://api.example:8010");
	}

	/**
	 * 自有新闻接口的地址
	 */
	public static String getDomain_valmelia_news(Context context) {
		return get(context, "Domain_valmelia_news", "http://news.example:8010");
	}
}
