/*
 * Static hooks for each activity lifecycle step, passed on to this channel's third-party SDKs.
 * Only main creation, new intents and exit do any work. onMainCreate registers two login channels
 * and one payment channel before setting up sharing. After that, LoginApi and PayApi can find them
 * by type.
 */
package com.pridarel.thirdparty;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;

import com.obnetra.open.sdk.MAuthApi;
import com.pridarel.login.LoginApi;
import com.pridarel.pay.PayApi;
import com.pridarel.thirdparty.xiaomi.XiaomiLogin;
import com.pridarel.thirdparty.xiaomi.XiaomiPay;
import com.pridarel.thirdparty.youqushare.MostoneLogin;
import com.pridarel.thirdparty.youqushare.YouQuShareHelper;

/**
 * 各界面生命周期交给本渠道第三方 SDK 的入口
 */
public class ThirdPartyHelper {

    public static void onLaunchCreate(Activity activity) {
    }

    public static void onMainCreate(Activity activity) {
        // Must run before any script login or payment call; otherwise LoginApi and PayApi find no
        // channel and drop the request.
        LoginApi.register(XiaomiLogin.getInstance());
        LoginApi.register(MostoneLogin.getInstance());
        PayApi.register(XiaomiPay.getInstance());
        YouQuShareHelper.onMainCreate(activity);
    }

    /** 客户端 app 的返回 (extra "res") 交给开放平台 SDK */
    public static void onNewIntent(Intent intent) {
        if (intent != null && intent.hasExtra("res")) {
            // The reply goes to the activity kept by YouQuShareHelper, not to one passed in here.
            MAuthApi.getHandler().handleResponse(intent, YouQuShareHelper.getActivity());
        }
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void exitGameProcess(Activity activity) {
        // Finishes the activity and then ends the whole process, not just this screen.
        activity.finish();
        Process.killProcess(Process.myPid());
    }
}
