/*
 * Maps a JSON object onto a new instance of a class by matching declared field names to keys,
 * recursing into nested objects.
 */
package com.obnetra.open.sdk.utils;

import org.json.JSONObject;

import java.lang.reflect.Field;

public class JsonBeanConverter {

	/** 按字段名把json的值填入新的bean, 嵌套的json对象填入对应类型的bean **/
	public static Object toBean(JSONObject json, Class<?> clazz) throws Exception {
		// The class needs a no-argument constructor.
		Object bean = clazz.getDeclaredConstructor().newInstance();
		for (Field field : clazz.getDeclaredFields()) {
			// Missing keys and JSON null are both skipped, so the field keeps its default value.
			if (json.isNull(field.getName()))
				continue;
			Object value = json.get(field.getName());
			if (value instanceof JSONObject)
				value = toBean((JSONObject) value, field.getType());
			field.setAccessible(true);
			field.set(bean, value);
		}
		return bean;
	}
}
