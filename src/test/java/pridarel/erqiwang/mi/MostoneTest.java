package pridarel.erqiwang.mi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import com.obnetra.open.sdk.http.core.RequestQueue;
import com.obnetra.open.server.OpenPlatformServer;
import com.obnetra.share.sdk.ui.MLifeWebActivity;
import com.pridarel.login.LoginApi;
import com.pridarel.thirdparty.youqushare.MostoneLogin;
import com.pridarel.thirdparty.youqushare.YouQuShareHelper;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import pridarel.games.AppActivity;
import pridarel.games.SplashActivity;

/** Mostone login and shares through the open platform server and the client app, played by the test. */
@RunWith(RobolectricTestRunner.class)
public class MostoneTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void startAppAndServer() throws Exception {
        // The port must match the SDK's host URL so RequestQueue's requests reach this server; the
        // app data comes from the properties file beside the server.
        server = OpenPlatformServer.start(Uri.parse(RequestQueue.getHost(app)).getPort(),
                Path.of("stubs/com/obnetra/open/server/apps.properties"));
        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).create();
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void installClient() {
        ComponentName client = new ComponentName("com.obnetra.mostone", "com.obnetra.mostone.EntryActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(client);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("mostone");
        filter.addDataAuthority("life.com", null);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(client, filter);
    }

    /** What the app started next, once the server has answered. */
    private Intent started() throws InterruptedException {
        // Idles the main looper every 20 ms so answers delivered on the main thread run, stopping
        // at the first started activity or after 10 s, when it returns null.
        long end = System.currentTimeMillis() + 10000;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return intent;
    }

    private JSONObject clientCall(String path) throws Exception {
        Uri data = started().getData();
        assertEquals("mostone://life.com" + path, data.buildUpon().clearQuery().build().toString());
        return new JSONObject(data.getQueryParameter("p"));
    }

    /** The client app answers by starting the splash with extra "res", on top of the running game. */
    private String answer(String res) {
        // The splash is marked as not the task root, as when the client returns into the game's
        // task rather than launching the app fresh; the result is the last script logged after the
        // looper is idled.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(app, SplashActivity.class).putExtra("res", res));
        shadowOf(splash.get()).setIsTaskRoot(false);
        splash.create();
        return XiaomiTest.lastScript();
    }

    @Test
    public void loginReturnsTheAuthCode() throws Exception {
        installClient();
        assertTrue(MostoneLogin.isInstall());
        // The auth link carries the game's package name; a code 0 answer yields errcode 0, with
        // authcode A1 passed through and from set to moston.
        LoginApi.doLogin("moston", "", "onLogin");
        assertEquals("pridarel.erqiwang.mi", clientCall("/auth").getString(""));
        assertEquals("onLogin(\"{ \\\"errcode\\\":0, \\\"from\\\":\\\"moston\\\", \\\"authcode\\\":\\\"A1\\\" }\")",
                answer("{\"\":\"auth\",\"code\":0,\"authCode\":\"A1\",\"state\":\"\",\"errCode\":0,\"errMsg\":\"\"}"));

        // A second login with answer code -4 reports errcode -4 and omits the auth code.
        LoginApi.doLogin("moston", "", "onLogin");
        clientCall("/auth");
        assertEquals("onLogin(\"{ \\\"errcode\\\":-4, \\\"from\\\":\\\"moston\\\" }\")",
                answer("{\"\":\"auth\",\"code\":-4,\"authCode\":\"\",\"state\":\"\",\"errCode\":0,\"errMsg\":\"denied\"}"));
    }

    @Test
    public void shareGameLinkReturnsTheShareCode() throws Exception {
        installClient();
        YouQuShareHelper.doShareByParams("{\"title\":\"Come play\",\"returnContent\":\"room=7\",\"downloadPath\":\"http://dl/x\"}", "onShare");
        JSONObject p = clientCall("/share");
        assertEquals("erqiwang://game", p.getString("scheme"));
        assertEquals("http://dl/x", p.getString("web"));
        assertEquals("onShare(\"0\")", answer("{\"code\":0}"));
    }

    @Test
    public void shareImageSendsAFileAsBytesElseItsUrl() throws Exception {
        installClient();
        // A local file path is sent as the file's bytes in the img_data extra, here {1, 2, 3},
        // while an http URL goes inside the link's JSON instead.
        File image = File.createTempFile("shot", ".png");
        Files.write(image.toPath(), new byte[] {1, 2, 3});
        YouQuShareHelper.doShareByParams("{\"imagePath\":\"" + image + "\"}", "onShare");
        Intent toClient = started();
        assertArrayEquals(new byte[] {1, 2, 3}, toClient.getByteArrayExtra("img_data"));
        assertEquals("onShare(\"0\")", answer("{\"code\":0}"));

        YouQuShareHelper.doShareByParams("{\"imagePath\":\"http://img/a.png\"}", "onShare");
        assertEquals("http://img/a.png", clientCall("/share").getString(""));
    }

    @Test
    public void withoutTheClientShareAndLoginOpenTheDownloadPage() throws Exception {
        // With no client registered, isInstall is false, and both share and login start
        // MLifeWebActivity instead of a client link.
        assertFalse(MostoneLogin.isInstall());
        YouQuShareHelper.doShareByParams("{\"title\":\"Come play\",\"downloadPath\":\"http://dl/x\"}", "onShare");
        assertEquals(MLifeWebActivity.class.getName(), started().getComponent().getClassName());
        LoginApi.doLogin("moston", "", "onLogin");
        assertEquals(MLifeWebActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void anAnswerThatIsNotJsonOrAServerThatIsDownCancels() throws Exception {
        installClient();
        YouQuShareHelper.doShareByParams("{\"title\":\"Come play\",\"downloadPath\":\"http://dl/x\"}", "onShare");
        clientCall("/share");
        // An answer that is not JSON is reported as -3, the cancel code given in BeanMResp.
        assertEquals("onShare(\"-3\")", answer("not json"));

        server.stop(0);
        // Logs are cleared so lastScript can only return the new callback; the failed request
        // answers asynchronously, so lastScript is polled for up to 10 s.
        ShadowLog.clear();
        YouQuShareHelper.doShareByParams("{\"title\":\"Come play\",\"downloadPath\":\"http://dl/x\"}", "onShare");
        long end = System.currentTimeMillis() + 10000;
        while (XiaomiTest.lastScript() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals("onShare(\"-3\")", XiaomiTest.lastScript());
    }
}
