/*
 * Joins the two values as areaId, colon, token and encodes the UTF-8 bytes with NO_WRAP, so no
 * line breaks appear. For example areaId "1" and token "abc" give "MTphYmM=".
 */
package com.valmelia.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 接口 token：服务器下发的 token 与地区编号合并后 Base64 编码
 */
public class Base64Util {

	public static String Base64toGetToken(String token, String areaId) {
		return Base64.encodeToString((areaId + ":" + token).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}
}
