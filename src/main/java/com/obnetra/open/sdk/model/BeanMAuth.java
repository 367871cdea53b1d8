/*
 * Authorization request carrying a state, and the client's answer with auth code, state and error
 * fields.
 */
package com.obnetra.open.sdk.model;

/**
 * 授权请求与结果
 */
public class BeanMAuth {

	public static class Req extends BaseMReq {
		public String state;
	}

	public static class Resp extends BeanMResp {
		public String authCode;
		public String state;
		public int errCode;
		public String errMsg;
	}
}
