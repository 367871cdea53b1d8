package com.obnetra.open.sdk.model;

/**
 * 请求体基类
 */
public class BaseMReq {
}
