/*
 * Plain holder for a shared link: title, text, thumbnail, jump parameters for each platform, web
 * link, and a subtype whose getType yields 1, 2 or 3.
 */
package com.obnetra.open.sdk.media;

/**
 * 网页/游戏链接分享
 */
public class MWebData {

	/** 分享子类型 **/
	public enum WebType {
		APP(1), HTML5(2), HTML5AndAPP(3);

		private final int type;

		WebType(int type) {
			this.type = type;
		}

		public int getType() {
			return type;
		}
	}

	public String title;

	public String content;

	public MImageData thumbData;

	public String androidJumpParam;

	public String iOSJumpParam;

	public String webLink;

	public WebType webType;
}
