/*
 * Robolectric tests that drive Xiaomi login, pay and quit through the game's script-facing APIs.
 * The stub SDK answers at once from static fields on MiCommplatform that each test sets. Results
 * are read back as the last script the JS bridge stub logged. Those static answers carry over
 * between tests, which the fixed name order relies on.
 */
package pridarel.erqiwang.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.pridarel.login.LoginApi;
import com.pridarel.pay.PayApi;
import com.pridarel.thirdparty.xiaomi.XiaomiHelper;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.List;

import pridarel.games.AppActivity;

/** Xiaomi login, pay and quit, as the game's script calls them. The quit test runs first: it needs nobody logged in. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class XiaomiTest {

    /**
     * Idles the main looper first, since Cocos2dxHelper in the stubs posts both thread kinds
     * there; returns the newest bridge log message, or null if none. MostoneTest uses this too.
     */
    static String lastScript() {
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG);
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    /**
     * Sets the stub's next login code and account, and the account is passed on only when the code
     * is 0; then starts a Xiaomi login that reports to onLogin.
     */
    private static void login(int answer, String nickname) {
        MiCommplatform.loginAnswer = answer;
        MiCommplatform.loginAccount = new MiAccountInfo("u1", nickname, "s1");
        LoginApi.doLogin("xiaomi", "", "onLogin");
    }

    @Test
    public void exitNeedsLoginAndFinishesOn10001() {
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Before any login, quit is refused with false.
        assertFalse(XiaomiHelper.handleQuitGame(""));

        login(0, "Nick");
        lastScript();
        // After login, EXIT_STAY keeps the game open; each lastScript call runs the posted exit
        // handling before the check.
        MiCommplatform.exitAnswer = MiCommplatform.EXIT_STAY;
        assertTrue(XiaomiHelper.handleQuitGame(""));
        lastScript();
        assertFalse(game.isFinishing());

        // Exit code 10001 finishes the game activity and kills the process.
        MiCommplatform.exitAnswer = 10001;
        assertTrue(XiaomiHelper.handleQuitGame(""));
        lastScript();
        assertTrue(game.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void loginAnswersTheScript() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        login(0, "Nick");
        assertEquals("onLogin(\"{ \\\"errcode\\\":0, \\\"from\\\":\\\"xiaomi\\\", \\\"uid\\\":\\\"u1\\\", "
                + "\\\"nickname\\\":\\\"Nick\\\", \\\"session\\\":\\\"s1\\\" }\")", lastScript());

        login(MiCommplatform.LOGIN_NOT_SIGNED_IN, "Nick");
        assertEquals("onLogin(\"{ \\\"errcode\\\":-1, \\\"from\\\":\\\"xiaomi\\\" }\")", lastScript());

        // A nickname with a quote and a backslash must survive both escape layers: the call
        // argument is parsed as a JSON string literal, then its content is parsed as a JSON
        // object.
        login(0, "Ni\"ck\\");
        String script = lastScript();
        String result = (String) new JSONTokener(script.substring("onLogin(".length(), script.length() - 1)).nextValue();
        assertEquals("Ni\"ck\\", new JSONObject(result).getString("nickname"));
    }

    @Test
    public void payAnswersUnpaid() {
        Robolectric.buildActivity(AppActivity.class).setup();
        // The pay answer defaults to PAY_UNPAID, which reaches the script as errcode -1 with from
        // mi.
        PayApi.doPay("mi", "{\"goods\":\"gem_60\",\"orderid\":\"o1\"}", "onPay");
        assertEquals("onPay(\"{ \\\"errcode\\\":-1, \\\"from\\\":\\\"mi\\\" }\")", lastScript());
    }
}
