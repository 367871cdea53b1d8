/*
 * Contract behind MAuthApi: share and auth start requests with their listeners, handleResponse
 * takes the intent the client app returns, and cancelCallbacks ends callbacks still waiting.
 */
package com.obnetra.open.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obnetra.open.sdk.listener.MAuthListener;
import com.obnetra.open.sdk.listener.MShareListener;
import com.obnetra.open.sdk.model.BeanMAuth;

/**
 * 分享与授权的处理接口
 */
public interface ShareAuthHandler {

	void share(Activity context, ShareRequest request, MShareListener listener);

	void auth(Context context, BeanMAuth.Req req, MAuthListener listener);

	/** 处理客户端app返回的结果 **/
	void handleResponse(Intent intent, Activity context);

	/** 以取消(-3)结束等待中的回调 **/
	void cancelCallbacks();
}
