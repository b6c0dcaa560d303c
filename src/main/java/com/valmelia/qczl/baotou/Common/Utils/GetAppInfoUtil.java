/*
 * Uses the PackageManager of the given context to read this app's version name and to test whether
 * another package is present.
 */
package com.valmelia.qczl.baotou.Common.Utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 获取本地应用版本信息
 *
 */
public class GetAppInfoUtil {
	/**
	 * 获取应用包名版本信息
	 * @param context 上下文启动供函数
	 * @return 返回版本名 如1.1.0
	 */
	public static String getAppVersionName(Context context) {
	    // Stays the empty string when the lookup fails.
	    String versionName = "";
	    PackageManager pm = context.getPackageManager();
	    PackageInfo pinfo;
	    try {
	        // Flag 0 asks for no extra package details, because only versionName is read.
	        pinfo = pm.getPackageInfo(context.getPackageName(), 0);
	        versionName = pinfo.versionName;
	    } catch (PackageManager.NameNotFoundException e) {
	    	MyLog.i("获取应用包名版本信息异常");
	    }
	    return versionName;
	}
	
	/**
	 * 检查应用是否安装
	 * @param context 上下文启动供函数
	 * @param packageName 程序的包名，需要可以自己填写
	 * @return 安装返回true，否则返回false
	 */
	public static boolean checkPackage(Context context, String packageName) {
	    if (packageName == null || "".equals(packageName)){
	    	return false;
	    }
	    try {
	        // GET_UNINSTALLED_PACKAGES also matches packages that were uninstalled but kept their
	        // data, so those count as installed too.
	        context.getPackageManager().getApplicationInfo(packageName,PackageManager.GET_UNINSTALLED_PACKAGES);
	        return true;
	    } catch (PackageManager.NameNotFoundException e) {
	        return false;
	    }
	}
}
