/*
 * Filled by JsonBeanConverter, each field from the JSON key of the same name.
 */
package com.obnetra.open.sdk.api;

import com.obnetra.open.sdk.model.BeanMDInfo;

/**
 * 开放平台配置的应用信息
 */
public class AppInfoResponse {
	public String appName;
	public String icon;
	public BeanMDInfo.IosBean ios;
	public BeanMDInfo.AndroidBean android;
}
