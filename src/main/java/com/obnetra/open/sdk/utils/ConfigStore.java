/*
 * Caches strings in one private SharedPreferences file, fetched again through MConfigure's context
 * on every call. Writes use apply, so they show in memory at once and reach disk later.
 */
package com.obnetra.open.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obnetra.open.sdk.MConfigure;

/**
 * 开放平台配置缓存
 */
public class ConfigStore {

	private static final ConfigStore instance = new ConfigStore();

	public static ConfigStore getInstance() {
		return instance;
	}

	private SharedPreferences prefs() {
		return MConfigure.getContext().getSharedPreferences("mostone_open_sdk", Context.MODE_PRIVATE);
	}

	public void put(String key, String value) {
		prefs().edit().putString(key, value).apply();
	}

	public String get(String key) {
		// Returns null for a key that was never stored or has been removed by clear.
		return prefs().getString(key, null);
	}

	public void clear() {
		prefs().edit().clear().apply();
	}
}
