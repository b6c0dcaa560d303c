/*
 * Helpers for a third-party news interface: SHA-1 signatures, timestamps in one shared format,
 * random ids and a device id. Both date methods use the same pattern and Locale.CHINA, so
 * getStringToDate can read back what getCurDate produces.
 */
package com.valmelia.news.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.valmelia.qczl.baotou.Common.Utils.MD5util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 第三方新闻接口的签名和参数
 */
public class GetSubsidiaryUtils {
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 小写十六进制的 SHA-1
     */
    public static String encryptToSHA(String text) {
        // Delegates to MD5util.digest, so the result is 40 lowercase hex characters.
        return MD5util.digest("SHA-1", text);
    }

    public static String getCurDate() {
        // Formats the device's local time, such as "2020-01-02 03:04:05".
        return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(new Date());
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 的毫秒数；无法解析时为 0
     */
    public static long getStringToDate(String time) {
        try {
            // SimpleDateFormat.parse throws NullPointerException for null input, which is why that
            // exception is caught too.
            return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public static String getRandomGUID() {
        // A UUID is 36 characters with four hyphens, so this returns 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 设备号；没有读取权限时用 ANDROID_ID
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without the phone-state permission getDeviceId throws a SecurityException, a
            // RuntimeException that the catch below absorbs.
            String imei = tm.getDeviceId();
            if (imei != null) {
                return imei;
            }
        } catch (RuntimeException e) {
            // no permission
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Never returns null; with no ANDROID_ID the result is "".
        return id == null ? "" : id;
    }
}
