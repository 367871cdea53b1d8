/*
 * Holds the SDK-wide state that the share and auth flow reads. init must succeed first: it keeps
 * the Application as the shared context and stores the app key in ConfigStore. debug switches
 * SdkLog output on or off.
 */
package com.obnetra.open.sdk;

import android.app.Application;
import android.content.Context;

import com.obnetra.open.sdk.utils.ConfigStore;
import com.obnetra.open.sdk.utils.PackageUtils;
import com.obnetra.open.sdk.utils.SdkLog;
import com.obnetra.open.sdk.utils.StringUtils;

/**
 * 开放平台初始化配置入口类
 */
public class MConfigure {

	/** 日志Tag **/
	private static final String TAG = "MConfigure";

	/** 应用上下文 **/
	private static Context context;

	/**
	 * 设置日志开关
	 * 
	 * @param enableDebug
	 *            true为打开日志,false为关闭日志
	 */
	public static void debug(boolean enableDebug) {
		SdkLog.enabled = enableDebug;
	}

	/**
	 * 获取应用上下文
	 */
	public static Context getContext() {
		return context;
	}

	/**
	 * 初始化上下文及开放平台应用标识key
	 * 
	 * @param application
	 *            应用上下文对象
	 * @param appKey
	 *            开发平台应用标识key
	 */
	public static void init(Application application, String appKey) {
		// Either invalid argument only logs and returns, so any context and key from an earlier
		// successful init stay in place.
		if (application == null) {
			SdkLog.log(TAG, "MConfigure.init 初始化 application不能为空");
			return;
		}
		if (StringUtils.isEmpty(appKey)) {
			SdkLog.log(TAG, "MConfigure.init 初始化 appKey不能为空");
			return;
		}
		context = application;
		ConfigStore.getInstance().put("", appKey);
	}

	/**
	 * 检测客户端app是否安装
	 */
	public static boolean isMOAppInstalled() {
		// Before init the context is null, so this reports false instead of calling PackageUtils.
		if (context == null) {
			SdkLog.log(TAG, "MConfigure.init 未初始化");
			return false;
		} else {
			return PackageUtils.isInstalled(context);
		}

	}

}
