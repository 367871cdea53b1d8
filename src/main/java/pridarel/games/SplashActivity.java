/*
 * Launch screen that shows a splash layout, reports launch and lifecycle events to
 * ThirdPartyHelper, then after a pause of about two seconds on a background thread opens
 * AppActivity and finishes itself. A static reference to the accepted instance lets a later
 * instance that is not the task root pass its intent on and close instead of showing a second
 * splash.
 */
package pridarel.games;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pridarel.thirdparty.ThirdPartyHelper;

import pridarel.erqiwang.mi.R;

public class SplashActivity extends Activity {
    /**
     * Set only after an instance passes the repeat check in onCreate, and never cleared in this
     * class.
     */
    private static Activity mActivity;
    /**
     * Splash duration in milliseconds.
     */
    private static final int sleepTime = 2000;

    public static Activity getActivity() {
        return mActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(View.inflate(this, R.layout.wl_activity_splash, null));
        super.onCreate(savedInstanceState);
        // A different instance that is not the task root counts as a repeat launch, so its intent
        // goes to ThirdPartyHelper and it closes without becoming mActivity.
        if (mActivity != null && !mActivity.equals(this) && !isTaskRoot()) {
            ThirdPartyHelper.onNewIntent(getIntent());
            finish();
            return;
        }
        ThirdPartyHelper.onLaunchCreate(this);
        mActivity = this;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ThirdPartyHelper.onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                // costTime is taken right after start, so it is close to zero and the wait is
                // nearly the full 2000 ms.
                long costTime = System.currentTimeMillis() - start;
                //等待sleepTime时长
                if (sleepTime - costTime > 0) {
                    try {
                        Thread.sleep(sleepTime - costTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // startActivity and finish are called from this worker thread, not the UI thread.
                Intent i = new Intent(SplashActivity.this, AppActivity.class);
                startActivity(i);
                finish();
            }
        }).start();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ThirdPartyHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ThirdPartyHelper.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ThirdPartyHelper.onPause(this);
    }
}
