package com.obnetra.open.sdk;

/**
 * 属性配置类
 */
public class DebugConfig {

	/** 调试开关 **/
	public final static Boolean debugEnabled = false;

}
