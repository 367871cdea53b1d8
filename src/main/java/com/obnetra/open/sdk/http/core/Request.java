/*
 * Base of each server call: it holds the path, the query string and the listener that RequestQueue
 * reads directly, and leaves parsing to subclasses.
 */
package com.obnetra.open.sdk.http.core;

/**
 * 开放平台请求: GET 服务器地址 + path + "?" + url
 */
public abstract class Request<T> {

	final String path;

	final String url;

	final ResponseListener<T> listener;

	protected Request(String path, String url, ResponseListener<T> listener) {
		this.path = path;
		this.url = url;
		this.listener = listener;
	}

	/** 把返回内容解析为结果对象 **/
	protected abstract T parse(String body) throws Exception;
}
