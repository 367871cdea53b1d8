/*
 * Debug and info logging that does nothing until enabled is set to true.
 */
package com.obnetra.open.sdk.utils;

import android.util.Log;

/**
 * 开放平台日志, enabled 为开关
 */
public class SdkLog {

	private static final String TAG = "MostoneOpenSdk";

	public static boolean enabled;

	public static void log(String tag, String msg) {
		// An empty tag falls back to the default TAG.
		if (enabled)
			Log.d(StringUtils.isEmpty(tag) ? TAG : tag, msg);
	}

	public static void info(String msg) {
		if (enabled)
			Log.i(TAG, msg);
	}
}
