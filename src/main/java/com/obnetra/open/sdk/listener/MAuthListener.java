/*
 * Receives the outcome of an authorization started through MAuthApi.
 */
package com.obnetra.open.sdk.listener;

import com.obnetra.open.sdk.model.BeanMAuth;

/**
 * 授权回调接口
 */
public interface MAuthListener {
	void onResult(BeanMAuth.Resp resp);
}
