/*
 * Decides whether the Xiaomi platform handles a quit request. With no stored login session it
 * returns false. Otherwise it starts the SDK's exit flow on the UI thread and returns true, and
 * the shared exit listener ends the game process only when the SDK reports code 10001.
 */
package com.pridarel.thirdparty.xiaomi;

import android.app.Activity;
import android.text.TextUtils;

import com.pridarel.thirdparty.ThirdPartyHelper;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class XiaomiHelper {
    public static boolean handleQuitGame(String msg) {
        boolean doQuit;
        if (TextUtils.isEmpty(XiaomiLogin.getInstance().getSession())) {
            doQuit = false;
        }
        else{
            doQuit = true;
            Cocos2dxHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MiCommplatform.getInstance().miAppExit((Activity)Cocos2dxActivity.getContext(),mQuitCallback);
                }
            });
        }
        return doQuit;
    }

    private static OnExitListner mQuitCallback = new OnExitListner() {
        @Override
        public void onExit(int code) {
            // Any other exit code leaves the process running.
            if(code == 10001){
                ThirdPartyHelper.exitGameProcess((Activity)Cocos2dxActivity.getContext());
            }
        }
    };
}
