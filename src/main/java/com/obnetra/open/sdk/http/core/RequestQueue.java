/*
 * Runs server requests on one background thread and reports each result on the main thread. add
 * builds the address, and the worker fetches it, reads the body as UTF-8 and lets the request
 * parse it. Success goes to onSuccess. A non-200 status or any exception goes to onFailure.
 */
package com.obnetra.open.sdk.http.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.obnetra.open.sdk.MConfigure;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在后台线程请求开放平台服务器, 在主线程回调结果
 */
public class RequestQueue {

	/** AndroidManifest.xml 中开放平台服务器地址的 meta-data 名 **/
	private static final String HOST_KEY = "MOSTONE_OPEN_HOST";

	private static final RequestQueue instance = new RequestQueue();

	/**
	 * With a single thread, requests run strictly in the order they were added.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static RequestQueue getInstance() {
		return instance;
	}

	/** 开放平台服务器地址 **/
	public static String getHost(Context context) {
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString(HOST_KEY);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public <T> void add(final Request<T> request) {
		// Built on the caller's thread from MConfigure's context; example: path "/info" and url
		// "id=5" give host + "/info?id=5".
		final String address = getHost(MConfigure.getContext()) + request.path + "?" + request.url;
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
					int code = conn.getResponseCode();
					// Any status other than 200, including other 2xx codes, is reported with that
					// status and its message.
					if (code != HttpURLConnection.HTTP_OK) {
						deliverFailure(request, code, conn.getResponseMessage());
						return;
					}
					StringBuilder body = new StringBuilder();
					try (BufferedReader reader = new BufferedReader(
							new InputStreamReader(conn.getInputStream(), "UTF-8"))) {
						// Lines are rejoined with '\n', so a non-empty body always ends with a
						// newline.
						for (String line; (line = reader.readLine()) != null;)
							body.append(line).append('\n');
					}
					final T response = request.parse(body.toString());
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							request.listener.onSuccess(response);
						}
					});
				} catch (Exception e) {
					// Catches bad URLs, I/O errors and parse exceptions, and reports all of them
					// as code -1.
					deliverFailure(request, -1, e.toString());
				}
			}
		});
	}

	private void deliverFailure(final Request<?> request, final int code, final String errorMsg) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				request.listener.onFailure(code, errorMsg);
			}
		});
	}
}
