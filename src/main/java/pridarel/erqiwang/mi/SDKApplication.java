/*
 * Application subclass that builds the game center app info and registers it with the SDK at
 * process start, after MultiDex is installed in attachBaseContext, which runs before onCreate.
 */
package pridarel.erqiwang.mi;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

public class SDKApplication extends Application {

    /**
     * Static so other classes can read the same info; it stays null until onCreate runs.
     */
    public static MiAppInfo appInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        appInfo = new MiAppInfo();
        appInfo.setAppId("YOUR_MI_APP_ID");
        appInfo.setAppKey("YOUR_MI_APP_KEY");
        MiCommplatform.Init(this, appInfo);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

}
