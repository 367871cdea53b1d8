/*
 * Request whose reply is kept unparsed: parse only wraps the raw body in a ConfigResponse.
 */
package com.obnetra.open.sdk.api;

import com.obnetra.open.sdk.http.core.Request;
import com.obnetra.open.sdk.http.core.ResponseListener;

/**
 * 配置版本请求
 */
public class ConfigRequest extends Request<ConfigResponse> {

	public ConfigRequest(String path, String url, ResponseListener<ConfigResponse> listener) {
		super(path, url, listener);
	}

	@Override
	protected ConfigResponse parse(String body) {
		// Never throws, so only HTTP or connection errors reach onFailure; the body keeps the
		// newline RequestQueue appends to each line.
		ConfigResponse response = new ConfigResponse();
		response.body = body;
		return response;
	}
}
