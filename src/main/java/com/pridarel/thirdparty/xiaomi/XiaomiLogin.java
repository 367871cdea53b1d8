/*
 * Runs the Xiaomi SDK login and reports the outcome to LoginApi as a JSON string tagged "xiaomi".
 * It keeps the session id in a static field, which XiaomiHelper reads to decide whether quitting
 * goes through the SDK. A single lazily created instance starts the login, and its callback builds
 * either success or failure JSON.
 */
package com.pridarel.thirdparty.xiaomi;

import android.app.Activity;

import com.pridarel.login.ILoginInterface;
import com.pridarel.login.LoginApi;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class XiaomiLogin extends ILoginInterface {

    private static XiaomiLogin sInstance;

    public static XiaomiLogin getInstance() {
        if (sInstance == null) {
            sInstance = new XiaomiLogin();
        }
        return sInstance;
    }

    /**
     * Static and null until the first successful login; a later failed login does not clear it, so
     * the last good session stays.
     */
    private static String session;
    public String getSession() { return session; }

    @Override
    public void doLoginReq(String msg) {
        MiCommplatform.getInstance().miLogin((Activity) Cocos2dxActivity.getContext(), new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int errcode, MiAccountInfo miAccountInfo) {
                if (errcode == 0) {
                    session = miAccountInfo.getSessionId();
                    // The nickname goes through JSONObject.quote, which adds surrounding quotes
                    // and escapes, so the format has no quotes around it; uid and session are
                    // inserted raw between quotes.
                    String resultJson = String.format("{ \"errcode\":%d, \"from\":\"%s\", \"uid\":\"%s\", \"nickname\":%s, \"session\":\"%s\" }",
                            0, getType(), miAccountInfo.getUid(), JSONObject.quote(miAccountInfo.getNikename()), miAccountInfo.getSessionId());
                    LoginApi.onLoginResult(resultJson);
                } else {
                    String resultJson = String.format("{ \"errcode\":%d, \"from\":\"%s\" }",errcode,getType());
                    LoginApi.onLoginResult(resultJson);
                }
            }
        });
    }

    @Override
    public String getType() {
        return "xiaomi";
    }
}
