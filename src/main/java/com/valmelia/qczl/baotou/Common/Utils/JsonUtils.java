/*
 * Wraps Gson to turn JSON text into one object of a given class, or into a LinkedList whose
 * elements are of that class.
 */
package com.valmelia.qczl.baotou.Common.Utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedList;

public class JsonUtils {

	/**
	 * 解析json对象
	 * 
	 * @param Obclass
	 *            class
	 * @param jsonstr
	 * @return
	 */
	public static <T> T jsonObject(Class<T> Obclass, String jsonstr) {
		Gson gson = new Gson();
		T object = null;
		// Any parse failure is printed and yields null instead of reaching the caller.
		try {
			object = gson.fromJson(jsonstr, Obclass);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;

	}

	/**
	 * 解析json对象数组
	 * 
	 * @param Obclass
	 *            元素的 class
	 * @param jsonstr
	 * @return
	 */
	public static <T> LinkedList<T> jsonObjectList(Class<T> Obclass, String jsonstr) {
		// The parameterized type keeps the element class at run time, so Gson builds elements of
		// that class rather than generic maps.
		Type listType = TypeToken.getParameterized(LinkedList.class, Obclass).getType();
		Gson gson = new Gson();
		// Unlike jsonObject, a parse error here is not caught and reaches the caller.
		LinkedList<T> objectarray = gson.fromJson(jsonstr, listType);
		return objectarray;
	}

}
