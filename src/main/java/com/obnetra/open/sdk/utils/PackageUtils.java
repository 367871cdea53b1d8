/*
 * Small lookups through the package manager, plus the host app's package name.
 */
package com.obnetra.open.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PackageUtils {

	/** 客户端app是否安装: 是否有app处理 mostone://life.com 链接 **/
	public static boolean isInstalled(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mostone://life.com"));
		// True when at least one activity resolves a VIEW intent for that scheme and host.
		return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}
}
