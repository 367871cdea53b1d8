/*
 * Requests authorization from the obnetra SDK and reports the outcome to LoginApi as JSON tagged
 * "moston". On result code 0 the auth code is stored in a static field and included in the JSON.
 * Every other code, including -3 and -2, produces JSON that holds only the code and the source.
 * isInstall passes on the SDK's own installed-app check, so callers can test it before starting a
 * login.
 */
package com.pridarel.thirdparty.youqushare;

import com.obnetra.open.sdk.MAuthApi;
import com.obnetra.open.sdk.MConfigure;
import com.obnetra.open.sdk.listener.MAuthListener;
import com.obnetra.open.sdk.model.BeanMAuth;
import com.pridarel.login.ILoginInterface;
import com.pridarel.login.LoginApi;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MostoneLogin extends ILoginInterface {
    private static MostoneLogin sInstance;

    public static MostoneLogin getInstance(){
        if(sInstance == null){
            sInstance = new MostoneLogin();
        }
        return sInstance;
    }

    public static boolean isInstall() {
        return MConfigure.isMOAppInstalled();
    }


    /**
     * Static and set only on success, so it is null before any success and keeps the last good
     * code after a later failure.
     */
    private static String authCode;
    public String getAuthCode() { return authCode; }


    @Override
    public void doLoginReq(String msg) {
        BeanMAuth.Req req = new BeanMAuth.Req();
        MAuthApi.get(Cocos2dxActivity.getContext()).sendAuth(req, new MAuthListener() {
            @Override
            public void onResult(BeanMAuth.Resp resp) {
                switch (resp.resCode) {
                    case 0:
                        authCode = resp.authCode;
                        String resultJson = String.format("{ \"errcode\":%d, \"from\":\"%s\", \"authcode\":\"%s\" }",
                                resp.resCode,getType(),resp.authCode);
                        LoginApi.onLoginResult(resultJson);
                        break;
                    // The -3 branch and the -2/default branch build identical JSON; only the
                    // errcode value tells the receiver which case occurred.
                    case -3:
                        resultJson = String.format("{ \"errcode\":%d, \"from\":\"%s\" }",resp.resCode,getType());
                        LoginApi.onLoginResult(resultJson);
                        break;
                    case -2:
                    default:
                        resultJson = String.format("{ \"errcode\":%d, \"from\":\"%s\" }",resp.resCode,getType());
                        LoginApi.onLoginResult(resultJson);
                        break;
                }
            }
        });
    }

    @Override
    public String getType() {
        return "moston";
    }
}
