package com.obnetra.open.sdk.model;

/**
 * 客户端app返回结果, resCode 0为成功, -3为取消
 */
public class BeanMResp {
	public int resCode;
}
