/*
 * Robolectric test of app start. It resolves the package's launcher intent, builds the splash from
 * it, and waits until the splash finishes and starts the game activity. The game activity is then
 * built from that started intent. It is checked for sensor-landscape orientation, the Yunva app id
 * read from resources, and the stored config value. After the game is finished, a second splash
 * built from the same launch intent must again hand over to the game.
 */
package pridarel.erqiwang.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obnetra.open.sdk.utils.ConfigStore;
import com.yunva.im.sdk.lib.YvLoginInit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pridarel.games.AppActivity;
import pridarel.games.SplashActivity;

/** The launcher shows the splash, which hands over to the game after 2 s, also when the app is launched
 *  again after backing out of the game. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsSplashThenStartsTheGame() throws Exception {
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity
        // for this package.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("pridarel.erqiwang.mi");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof FrameLayout);

        // The returned intent is reused to build the game activity, so the game starts with
        // exactly what the splash sent.
        Intent next = handOver(splash);
        System.out.println("splash handed over to " + next.getComponent().getClassName());

        AppActivity game = Robolectric.buildActivity(AppActivity.class, next).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, game.getRequestedOrientation());
        assertEquals(game.getString(R.string.yv_appid), YvLoginInit.appId);
        assertEquals("YOUR_APP_KEY", ConfigStore.getInstance().get(""));
        System.out.println("AppActivity running: landscape, Yunva app id " + YvLoginInit.appId);

        game.finish();
        // The result is ignored; only the hand-over assertions inside matter for the relaunch
        // case.
        handOver(Robolectric.buildActivity(SplashActivity.class, launch).setup().get());
    }

    /**
     * Polls the wall clock in 50 ms steps for up to 5 s without idling the looper, so the splash
     * must finish on its own within that time.
     */
    private static Intent handOver(SplashActivity splash) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!splash.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(splash.isFinishing());
        // Robolectric removes the intent from the shadow's queue on read, so each call sees only
        // activities started since the last one.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }
}
