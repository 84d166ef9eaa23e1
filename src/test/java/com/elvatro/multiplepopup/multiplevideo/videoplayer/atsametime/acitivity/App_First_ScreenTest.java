/*
 * Robolectric tests for the splash screen and the start screen it leads to. Before each test a
 * MockWebServer starts on a loopback port, ApiClient.baseUrl is pointed at it, and the JSON answer
 * is read from stubs/ads_api_master.json. A test edits that answer if needed and queues responses.
 * runSplash builds the splash, advances one second of looper time, then polls until a next screen
 * is started. The tests then check which preferences PrefsHelper holds, plus the request count and
 * path.
 */
package com.elvatro.multiplepopup.multiplevideo.videoplayer.atsametime.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;


import com.elvatro.multiplepopup.multiplevideo.videoplayer.atsametime.App_Main_Screen_Activity;
import com.elvatro.multiplepopup.multiplevideo.videoplayer.atsametime.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;
import unnamed.ApiClient;
import unnamed.PrefsHelper;

/** The splash screen against the stub ad-config answer, and the start screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class App_First_ScreenTest {
    /** Preference key, then the answer's key whose value it stores. */
    private static final String[][] KEYS = {
            {"ADMOB_BANNER", "Admob_Ads_Banner_ID"}, {"NATIVEAD", "Admob_Ads_Native_ID"},
            {"interstitial", "Admob_Ads_Interstitial_ID"}, {"start_app_ad_sid", "StartApp_AdsID"},
            {"facebk_interstitial_ad", "Facebook_Ads_Interstitial_ID"},
            {"facebk_interstitil_ad1", "Facebook_Ads_Interstitial_ID1"},
            {"facebk_Ad_banner", "Facebook_Ads_Banner_ID"}, {"facebk_ad_native", "Facebook_Ads_Native_ID"},
            {"mobile_app_ad_id", "Admob_Ads_Appli_ID"}, {"Unity_APP_ID", "Unity_Game_ID"},
            {"app_is_active", "is_Active"}, {"app_new_pakage", "new_app_pkg"}, {"app_update_msg", "update_app_msg"}};

    /**
     * JUnit makes a new instance for each test, so each test gets its own server.
     */
    private final MockWebServer server = new MockWebServer();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The parsed answer, which a test may alter before serving it.
     */
    private JSONObject answer;

    @Before
    public void serveStubAnswer() throws Exception {
        // Port 0 lets the system pick a free port, read back with getPort().
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // The trailing slash lets the client append the request path.
        ApiClient.baseUrl = "http://127.0.0.1:" + server.getPort() + "/";
        // Resolved against the test's working directory.
        answer = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/ads_api_master.json")), StandardCharsets.UTF_8));
    }

    @After
    public void stopServer() throws Exception {
        // Frees the port and drops any responses still queued.
        server.shutdown();
    }

    /** Runs the splash past its one-second delay until it starts the next screen. */
    private Intent runSplash() throws InterruptedException {
        ActivityController<App_First_Screen> splash = Robolectric.buildActivity(App_First_Screen.class).setup();
        // Advances the main looper's clock one second, past the splash's delay.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The answer may come back on another thread, so the loop sleeps 20 ms and drains the
        // looper until a start appears or 10 s of real time pass. Then assertNotNull fails.
        long deadline = System.currentTimeMillis() + 10000;
        Intent next;
        while ((next = shadowOf(splash.get()).getNextStartedActivity()) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the splash opened no screen", next);
        // The splash must finish itself, not stay under the next screen.
        assertTrue(splash.get().isFinishing());
        return next;
    }

    private void assertOpensStartScreen(Intent next) {
        assertEquals(App_min_Screen_Acitivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void online_storesTheServedConfigurationAndOpensTheStartScreen() throws Exception {
        // One 200 response carrying the whole answer.
        server.enqueue(new MockResponse().setBody(answer.toString()));
        Intent next = runSplash();
        assertOpensStartScreen(next);
        // The single recorded request must have this exact path and query.
        assertEquals("/ads_api_master.php?&app=YOUR_APP_ID", server.takeRequest().getPath());
        for (String[] key : KEYS) {
            // Each preference must equal the answer's data value under its mapped key, and the
            // preference key is the failure message.
            assertEquals(key[0], answer.getJSONObject("data").getString(key[1]), PrefsHelper.getString(context, key[0], null));
        }
        System.out.println("App_First_Screen got the ad configuration from " + ApiClient.baseUrl + " and opened " + next.getComponent().getShortClassName());
    }

    @Test
    public void answersThatCannotBeUsed_storeNothingAndStillOpenTheStartScreen() throws Exception {
        // Dropping this one field from an otherwise good answer must leave every key unstored, not
        // just this one.
        answer.getJSONObject("data").remove("update_app_msg");
        server.enqueue(new MockResponse().setBody(answer.toString()));
        // Then a 500, a 202 and a connection dropped at start are queued. The test expects none of
        // them to store anything, the 202 included.
        server.enqueue(new MockResponse().setResponseCode(500).setBody(answer.toString()));
        server.enqueue(new MockResponse().setResponseCode(202).setBody(answer.toString()));
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        // Each run takes the next queued response in order. The preferences are checked after each
        // run and must all still be null.
        for (int i = 0; i < 4; i++) {
            assertOpensStartScreen(runSplash());
            for (String[] key : KEYS) {
                assertNull(key[0], PrefsHelper.getString(context, key[0], null));
            }
        }
        // Four runs must make exactly four requests, one each.
        assertEquals(4, server.getRequestCount());
    }

    @Test
    public void offline_opensTheStartScreenWithoutARequest() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the splash must start the next screen without contacting the
        // server.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertOpensStartScreen(runSplash());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void startScreenButton_opensTheHomeScreen() {
        App_min_Screen_Acitivity start = Robolectric.buildActivity(App_min_Screen_Acitivity.class).setup().get();
        // The start button must open the home screen.
        start.findViewById(R.id.start_screen_btn).performClick();
        assertEquals(App_Main_Screen_Activity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
