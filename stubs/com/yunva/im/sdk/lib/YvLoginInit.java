// Stand-in for Yunva's voice IM SDK (a service, not rebuilt): it keeps the app id it was given.
package com.yunva.im.sdk.lib;

import android.app.Application;

public class YvLoginInit {
    public static String appId;

    public static void initApplicationOnCreate(Application application, String appId) {
        YvLoginInit.appId = appId;
    }
}
