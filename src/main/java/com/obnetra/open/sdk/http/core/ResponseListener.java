package com.obnetra.open.sdk.http.core;

/**
 * 请求结果回调, 在主线程调用
 */
public interface ResponseListener<T> {

	void onSuccess(T response);

	/** @param code HTTP状态码, 连接或解析失败时为-1 **/
	void onFailure(int code, String errorMsg);
}
