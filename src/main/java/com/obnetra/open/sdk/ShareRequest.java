package com.obnetra.open.sdk;

import com.obnetra.open.sdk.model.BaseMReq;

/**
 * 分享请求, media 为 MWebData 或 MImageData
 */
public class ShareRequest extends BaseMReq {

	public Object media;

}
