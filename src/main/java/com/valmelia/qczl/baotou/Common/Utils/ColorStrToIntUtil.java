/*
 * Converts a colour string such as "FF0000" or "#FF0000" into an Android colour int.
 */
package com.valmelia.qczl.baotou.Common.Utils;

import android.graphics.Color;

/**
 * 颜色值得字符转颜色值的整形
 */
public class ColorStrToIntUtil {
	
	public static int mainColorStr2Int(String rgb){
		//确保是#号开始
		if(!rgb.contains("#")){
			rgb="#"+rgb;
		}
		// Opaque black stays the result if parsing throws.
		int color=0xFF000000;
		try {
			color = Color.parseColor(rgb); //解析颜色
		} catch (Exception e){
		}
		return color;
}
}
