/*
 * Links native code to the cocos2d-x script side. setIsLandscape locks rotation to sensor
 * landscape or sensor portrait. callback2JS evaluates a call to a named script function with one
 * string argument.
 */
package com.pridarel.api;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class NativeHelper {

    public static void setIsLandscape(boolean isLandscape) {
        ((Activity) Cocos2dxActivity.getContext()).setRequestedOrientation(isLandscape
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    /** 调用脚本的回调函数 func, 参数为 result 字符串 */
    public static void callback2JS(String func, String result) {
        // JSONObject.quote escapes the result and wraps it in quotes, so func "f" with result a"b
        // becomes f("a\"b").
        Cocos2dxJavascriptJavaBridge.evalString(func + "(" + JSONObject.quote(result) + ")");
    }
}
