/*
 * Sums the byte sizes of both cache directories and formats the total as KB, MB or GB with one
 * decimal.
 */
package com.valmelia.qczl.baotou.Common.Utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小
 */
public class FormatSize {

	/**
	 * 内部和外部缓存目录的大小，如 "0.0KB"、"1.5MB"
	 */
	public static String getTotalCacheSize(Context context) {
		// For example, 1572864 bytes is 1536 KB, which is at least 1024, so the MB branch returns
		// "1.5MB".
		double kb = (sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir())) / 1024.0;
		if (kb < 1024) {
			return String.format(Locale.US, "%.1fKB", kb);
		} else if (kb < 1024 * 1024) {
			return String.format(Locale.US, "%.1fMB", kb / 1024);
		}
		return String.format(Locale.US, "%.1fGB", kb / 1024 / 1024);
	}

	private static long sizeOf(File file) {
		if (file == null) {
			return 0;
		}
		File[] files = file.listFiles();
		// A null listing means a plain file, so its own length is counted.
		if (files == null) {
			return file.length();
		}
		long size = 0;
		for (File f : files) {
			size += sizeOf(f);
		}
		return size;
	}
}
