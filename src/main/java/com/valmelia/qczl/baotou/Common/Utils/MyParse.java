/*
 * Parses server replies with org.json and Gson: the module list, the common result object and the
 * visit count.
 */
package com.valmelia.qczl.baotou.Common.Utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valmelia.bean.Pvbean;
import com.valmelia.qczl.baotou.Community.bean.UpdateInfo;
import com.valmelia.qczl.baotou.HomePage.MainInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 模块列表、接口通用返回 (vnResult、vsOutData…) 和访问量的解析
 */
public class MyParse {

	/**
	 * 模块列表：data 数组，键与 MainInfo 的字段同名
	 */
	public static ArrayList<MainInfo> Parser(String jsonstr) throws JSONException {
		// Throws JSONException if "data" is missing or is not an array.
		String data = new JSONObject(jsonstr).getJSONArray("data").toString();
		return new Gson().fromJson(data, new TypeToken<ArrayList<MainInfo>>() {
		}.getType());
	}

	/**
	 * data 对象里的 vnResult、vsResultmsg、vsOutData0…30
	 */
	public static UpdateInfo Parser_version(String jsonstr) throws JSONException {
		// Throws JSONException if "data" is not an object.
		String data = new JSONObject(jsonstr).getJSONObject("data").toString();
		return JsonUtils.jsonObject(UpdateInfo.class, data);
	}

	/**
	 * 访问量；无法解析时 data 为空
	 */
	public static Pvbean parse_pv(String jsonstr) {
		Pvbean pvbean = new Pvbean();
		try {
			// optString gives "" when "data" is missing; malformed JSON leaves data null.
			pvbean.setData(new JSONObject(jsonstr).optString("data"));
		} catch (JSONException e) {
			MyLog.i("访问量解析异常");
		}
		return pvbean;
	}
}
