/*
 * Request whose body is parsed as one JSON object and mapped by field name onto an
 * AppInfoResponse.
 */
package com.obnetra.open.sdk.api;

import com.obnetra.open.sdk.http.core.Request;
import com.obnetra.open.sdk.http.core.ResponseListener;
import com.obnetra.open.sdk.utils.JsonBeanConverter;

import org.json.JSONObject;

/**
 * 应用信息请求
 */
public class AppInfoRequest extends Request<AppInfoResponse> {

	public AppInfoRequest(String path, String url, ResponseListener<AppInfoResponse> listener) {
		super(path, url, listener);
	}

	@Override
	protected AppInfoResponse parse(String body) throws Exception {
		// Malformed JSON throws here, and RequestQueue reports that as a failure with code -1.
		return (AppInfoResponse) JsonBeanConverter.toBean(new JSONObject(body), AppInfoResponse.class);
	}
}
