package com.obnetra.open.sdk.api;

/**
 * 配置请求的返回, body 为返回的json
 */
public class ConfigResponse {
	public String body;
}
