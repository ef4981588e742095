/*
 * Reads one named value from a JSON object and returns it as the requested Java type. It uses the
 * typed getters for numbers, booleans, strings and nested objects or arrays, and the raw value for
 * any other type.
 */
package com.evdevel.json;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONObject;

import java.lang.reflect.Type;

/**
 * 把参数对象中名为name的值转换成方法参数的类型
 */
public class JsonCovert {

	public static Object covert(Type type, Object params, String name) throws Exception {
		// When params is not a JSONObject, or isNull reports the name, primitives get zero or
		// false so that reflective calls still receive arguments; boxed and other types get null.
		if (!(params instanceof JSONObject) || ((JSONObject) params).isNull(name)) {
			// 没有这个值:基本类型给默认值,其他为null
			if (type == int.class)
				return 0;
			if (type == long.class)
				return 0L;
			if (type == double.class)
				return 0.0;
			if (type == boolean.class)
				return false;
			return null;
		}
		JSONObject obj = (JSONObject) params;
		if (type == int.class || type == Integer.class)
			return obj.getInt(name);
		if (type == long.class || type == Long.class)
			return obj.getLong(name);
		if (type == double.class || type == Double.class)
			return obj.getDouble(name);
		if (type == boolean.class || type == Boolean.class)
			return obj.getBoolean(name);
		if (type == String.class)
			return obj.getString(name);
		if (type == JSONObject.class)
			return obj.getJSONObject(name);
		if (type == JSONArray.class)
			return obj.getJSONArray(name);
		return obj.get(name);
	}
}
