/*
 * Empties the internal and external cache directories but keeps the directories themselves.
 */
package com.valmelia.qczl.baotou.Common.Utils;

import android.content.Context;

import java.io.File;

/**
 * 清除应用缓存
 */
public class DataCleanManager {

	/**
	 * 清空内部和外部缓存目录
	 */
	public static void clearAllCache(Context context) {
		deleteContents(context.getCacheDir());
		deleteContents(context.getExternalCacheDir());
	}

	private static void deleteContents(File dir) {
		// listFiles returns null for plain files and for unreadable directories, which ends the
		// recursion; it also covers a missing external cache.
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			// The children go first because File.delete fails on a non-empty directory.
			deleteContents(file);
			file.delete();
		}
	}
}
