/*
 * Logs with one fixed tag.
 */
package com.valmelia.qczl.baotou.Common.Utils;

import android.util.Log;

/**
 * 日志工具
 */
public class MyLog {
	private static final String TAG = "baotou";

	public static void i(String msg) {
		// String.valueOf logs a null message as "null" instead of passing null to Log.
		Log.i(TAG, String.valueOf(msg));
	}

	public static void v(String msg) {
		Log.v(TAG, String.valueOf(msg));
	}

	public static void w(String msg) {
		Log.w(TAG, String.valueOf(msg));
	}
}
