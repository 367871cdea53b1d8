/*
 * Authorization entry point: get wraps a context in a new instance, and sendAuth passes that
 * context and the request to one static handler that sharing also uses.
 */
package com.obnetra.open.sdk;

import android.content.Context;

import com.obnetra.open.sdk.listener.MAuthListener;
import com.obnetra.open.sdk.model.BeanMAuth;

/**
 * 授权入口
 */
public class MAuthApi {

	/** 分享、授权与客户端返回共用的处理类 **/
	private static final ShareAuthHandler handler = new ShareAuthImpl();

	private final Context context;

	private MAuthApi(Context context) {
		this.context = context;
	}

	/**
	 * Builds a fresh instance on every call; nothing is cached.
	 */
	public static MAuthApi get(Context context) {
		return new MAuthApi(context);
	}

	public static ShareAuthHandler getHandler() {
		return handler;
	}

	public void sendAuth(BeanMAuth.Req req, MAuthListener listener) {
		handler.auth(context, req, listener);
	}
}
