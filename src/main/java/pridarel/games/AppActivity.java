/*
 * Main game activity that loads two native libraries once per class load, then on creation sets
 * landscape mode, starts the Yv login SDK and clears a permission callback. Most of its lifecycle
 * callbacks, and activity results, are passed to ThirdPartyHelper after the base class has handled
 * them.
 */
package pridarel.games;

import android.content.Intent;
import android.os.Bundle;

import com.pridarel.api.GameBaseActivity;
import com.pridarel.api.NativeHelper;
import com.pridarel.thirdparty.ThirdPartyHelper;
import com.pridarel.utils.PermissionHelper;
import com.yunva.im.sdk.lib.YvLoginInit;

import pridarel.erqiwang.mi.R;

public class AppActivity extends GameBaseActivity{

    static
    {
        // Runs when the class is first loaded, so both libraries are present before onCreate can
        // call into native code.
        System.loadLibrary("YvImSdk");
        System.loadLibrary("wlgame");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        NativeHelper.setIsLandscape(true);
        // Takes the Application object rather than the activity, with the app id read from string
        // resources.
        YvLoginInit.initApplicationOnCreate(this.getApplication(), this.getString(R.string.yv_appid));
        PermissionHelper.getInstance().cleanPermissionInterface();
        ThirdPartyHelper.onMainCreate(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        ThirdPartyHelper.onResume(this);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so third-party code that started an activity for a result can receive it here.
        ThirdPartyHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        ThirdPartyHelper.onPause(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        ThirdPartyHelper.onDestroy(this);
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        ThirdPartyHelper.onRestart(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        ThirdPartyHelper.onStop(this);
    }
}
