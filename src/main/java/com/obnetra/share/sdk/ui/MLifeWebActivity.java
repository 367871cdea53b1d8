/*
 * Shows a full-screen WebView opened on the download path of the server host given in the manifest
 * meta-data.
 */
package com.obnetra.share.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.obnetra.open.sdk.http.core.RequestQueue;

/**
 * 客户端app未安装时的下载页面
 */
public class MLifeWebActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		// Uses the same host lookup as RequestQueue.
		webView.loadUrl(RequestQueue.getHost(this) + "/download");
	}
}
