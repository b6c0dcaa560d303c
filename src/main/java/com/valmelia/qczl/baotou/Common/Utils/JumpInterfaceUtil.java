/*
 * Routes a URL. An http or https address loads in the given WebView or opens WebActivity; any
 * other scheme goes to the system with ACTION_VIEW. Both public methods end in open.
 */
package com.valmelia.qczl.baotou.Common.Utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebView;
import com.valmelia.qczl.baotou.Common.activity.WebActivity;

/**
 * 地址跳转：网页在当前网页控件里打开，没有网页控件时打开 WebActivity；其他地址交给系统
 */
public class JumpInterfaceUtil {

	/**
	 * @param title 在 WebActivity 里显示的标题
	 * @param view  当前的网页控件，可为空
	 * @return 是否已处理这个地址
	 */
	public static boolean setData(Context context, String url, String title, WebView view) {
		return open(context, url, title, null, null, view);
	}

	/**
	 * 打开地址，附带分享图片和栏目名称
	 */
	public static void setDate2(Context context, String url, String shareImg, String newsTag, String title) {
		// The return value is dropped, so the caller cannot tell whether the URL was handled.
		open(context, url, title, shareImg, newsTag, null);
	}

	private static boolean open(Context context, String url, String title, String shareImg, String newsTag, WebView view) {
		// Null or empty URLs are rejected.
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		if (url.startsWith("http://") || url.startsWith("https://")) {
			if (view != null) {
				view.loadUrl(url);
			} else {
				Intent intent = new Intent(context, WebActivity.class);
				intent.putExtra("url", url);
				// The title is sent as the "type" extra and is never null.
				intent.putExtra("type", title == null ? "" : title);
				intent.putExtra("share_img", shareImg);
				intent.putExtra("news_tag", newsTag);
				startActivity(context, intent);
			}
			return true;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// With no app to handle the scheme, it logs and returns false rather than throwing.
		if (intent.resolveActivity(context.getPackageManager()) == null) {
			MyLog.w("没有可以打开的应用：" + url);
			return false;
		}
		startActivity(context, intent);
		return true;
	}

	private static void startActivity(Context context, Intent intent) {
		if (!(context instanceof android.app.Activity)) {
			// Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			MyLog.w("无法打开：" + intent);
		}
	}
}
