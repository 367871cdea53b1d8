// Stand-in for Xiaomi's game center SDK (a sign-in and billing service, not rebuilt).
// It answers at once: not signed in, unpaid, and "stay" at exit, unless a test sets another answer.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class MiCommplatform {
    public static final int LOGIN_NOT_SIGNED_IN = -1;
    public static final int PAY_UNPAID = -1;
    public static final int EXIT_STAY = 0;

    public static int loginAnswer = LOGIN_NOT_SIGNED_IN;
    public static MiAccountInfo loginAccount;
    public static int payAnswer = PAY_UNPAID;
    public static int exitAnswer = EXIT_STAY;

    private static MiCommplatform sInstance;

    public static void Init(Context context, MiAppInfo appInfo) {
        sInstance = new MiCommplatform();
    }

    public static MiCommplatform getInstance() {
        return sInstance;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        listener.finishLoginProcess(loginAnswer, loginAnswer == 0 ? loginAccount : null);
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        listener.finishPayProcess(payAnswer);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(exitAnswer);
    }
}
