/*
 * Builder for one share. The activity is fixed at construction, and withMedia and setCallBack fill
 * the request and listener in any order. share then hands all three to the handler shared through
 * MAuthApi.
 */
package com.obnetra.open.sdk;

import android.app.Activity;

import com.obnetra.open.sdk.listener.MShareListener;

/**
 * 分享入口
 */
public class ShareAction {

	private final Activity activity;

	private final ShareRequest request = new ShareRequest();

	private MShareListener listener;

	public ShareAction(Activity activity) {
		this.activity = activity;
	}

	/**
	 * @param media
	 *            MWebData 或 MImageData
	 */
	public ShareAction withMedia(Object media) {
		request.media = media;
		return this;
	}

	public ShareAction setCallBack(MShareListener listener) {
		this.listener = listener;
		return this;
	}

	public void share() {
		MAuthApi.getHandler().share(activity, request, listener);
	}
}
