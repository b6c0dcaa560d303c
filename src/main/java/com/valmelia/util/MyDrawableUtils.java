/*
 * Loads the drawable and calls mutate, so the color filter changes only this instance and not
 * others sharing the same resource state. SRC_IN then keeps the image's alpha shape and fills it
 * with the given color.
 */
package com.valmelia.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/**
 * 图片着色
 */
public class MyDrawableUtils {

	public static Drawable tintDrawable(Context context, int drawableRes, int color) {
		Drawable drawable = context.getResources().getDrawable(drawableRes).mutate();
		drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
		return drawable;
	}
}
