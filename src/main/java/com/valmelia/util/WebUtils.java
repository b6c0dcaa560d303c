/*
 * Forwards to MyNetUtils.isConnected. Unlike the other helpers here it is an instance method, so
 * callers need a WebUtils object.
 */
package com.valmelia.util;

import android.content.Context;

import com.valmelia.qczl.baotou.Common.Utils.MyNetUtils;

/**
 * 网络判断
 */
public class WebUtils {

	public boolean isNetworkConnected(Context context) {
		return MyNetUtils.isConnected(context);
	}
}
