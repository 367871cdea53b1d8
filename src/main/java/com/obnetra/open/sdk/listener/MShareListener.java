/*
 * Receives the result of a share, with resCode giving the outcome.
 */
package com.obnetra.open.sdk.listener;

import com.obnetra.open.sdk.model.BeanMResp;

/**
 * 分享回调接口
 */
public interface MShareListener {
	void onResult(BeanMResp resp);
}
