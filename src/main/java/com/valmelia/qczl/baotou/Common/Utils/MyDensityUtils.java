/*
 * Changes text size on low-density screens only.
 */
package com.valmelia.qczl.baotou.Common.Utils;

import android.content.Context;
import android.widget.TextView;

/**
 * 屏幕密度适配
 */
public class MyDensityUtils {

	/**
	 * 屏幕密度为 1 时把字号设为 size (sp)
	 */
	public static void setTextSiseIfDensityIs1(Context context, TextView textView, int size) {
		// Only an exact density of 1 matches; on any other screen the text size is left as it is.
		if (context.getResources().getDisplayMetrics().density == 1f) {
			textView.setTextSize(size);
		}
	}
}
