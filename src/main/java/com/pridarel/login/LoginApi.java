/*
 * Routes script login requests to channels registered by type. It then returns each channel's
 * result JSON to the script callback on the GL thread, while the request itself runs on the UI
 * thread.
 */
package com.pridarel.login;

import com.pridarel.api.NativeHelper;

import org.cocos2dx.lib.Cocos2dxHelper;

import java.util.HashMap;
import java.util.Map;

public class LoginApi {
    private static final Map<String, ILoginInterface> sLogins = new HashMap<>();
    private static String sCallbackFunc;

    public static void register(ILoginInterface login) {
        // A second channel with the same type replaces the first.
        sLogins.put(login.getType(), login);
    }

    /** 脚本调用: 以 loginType 登录, 结果交给脚本的 callbackFunc */
    public static void doLogin(final String loginType, final String msg, String callbackFunc) {
        // Only the latest callback name is kept, so a later doLogin redirects any result still
        // pending.
        sCallbackFunc = callbackFunc;
        Cocos2dxHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ILoginInterface login = sLogins.get(loginType);
                // An unknown type is dropped, and no callback is made.
                if (login != null) {
                    login.doLoginReq(msg);
                }
            }
        });
    }

    public static void onLoginResult(final String resultJson) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                NativeHelper.callback2JS(sCallbackFunc, resultJson);
            }
        });
    }
}
