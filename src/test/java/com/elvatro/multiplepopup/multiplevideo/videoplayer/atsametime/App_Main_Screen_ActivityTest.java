/*
 * Robolectric tests that build the home activity, act on it, and check what happens. Each case
 * builds a fresh activity, drains the main looper, and then clicks a button, fires a drawer menu
 * item or taps back. It then checks the next started activity's class, the shared static
 * SelectionState.maxSelection, whether the activity is finishing, or the drawer's state.
 * maxSelection is static and outlives each activity, so it is reset before every click it is
 * checked after.
 */
package com.elvatro.multiplepopup.multiplevideo.videoplayer.atsametime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import androidx.drawerlayout.widget.DrawerLayout;

import com.elvatro.multiplepopup.multiplevideo.videoplayer.atsametime.acitivity.App_min_Screen_Acitivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The home screen: its three player buttons, the drawer's items and back. */
@RunWith(RobolectricTestRunner.class)
public class App_Main_Screen_ActivityTest {

    /** Opens the home screen and lets the ad stand-ins answer. */
    private App_Main_Screen_Activity home() {
        App_Main_Screen_Activity home = Robolectric.buildActivity(App_Main_Screen_Activity.class).setup().get();
        // Drains callbacks that setup posted to the main looper, so the test acts on a screen that
        // has settled.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Returns the class name of the next started activity, or null when none was started. The
     * looper is drained first so that a start posted by a click has happened. Each intent is
     * handed out once, so a later call sees only later starts.
     */
    private static String nextScreen(App_Main_Screen_Activity home) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void screenButtons_openThePickerForOneTwoOrFourVideos() {
        // Each row pairs a button id with the selection limit that button must set: one, two or
        // four videos.
        int[][] buttons = {{R.id.video_player_one_screen, 1}, {R.id.video_player_two_screen, 2}, {R.id.video_player_four_screen, 4}};
        for (int[] button : buttons) {
            App_Main_Screen_Activity home = home();
            // Reset so the assertion below cannot pass on the value left by the previous row.
            SelectionState.maxSelection = 0;
            home.findViewById(button[0]).performClick();
            assertEquals(All_Video_Selected_Player.class.getName(), nextScreen(home));
            assertEquals(button[1], SelectionState.maxSelection);
        }
        // Offline the one-screen button goes straight on, without the ad helper.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline to the activity built next.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        App_Main_Screen_Activity home = home();
        SelectionState.maxSelection = 0;
        home.findViewById(R.id.video_player_one_screen).performClick();
        assertEquals(All_Video_Selected_Player.class.getName(), nextScreen(home));
        assertEquals(1, SelectionState.maxSelection);
    }

    @Test
    public void drawerShare_opensAChooserCarryingTheRecommendation() {
        App_Main_Screen_Activity home = home();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.share, 0);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // The share intent arrives wrapped in a chooser, with the real intent carried in
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // The text must end with a details?id= link naming this app's own package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + home.getPackageName()));
    }

    @Test
    public void drawerExit_finishesTheApp() {
        App_Main_Screen_Activity home = home();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.exit, 0);
        assertTrue(home.isFinishing());
    }

    @Test
    public void back_closesAnOpenDrawer_elseOpensTheStartScreen() {
        App_Main_Screen_Activity home = home();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Opens the drawer with animation off, so it is fully open before back is pressed.
        drawer.openDrawer(8388611, false);
        home.findViewById(R.id.img_screen_privieus_btn).performClick();
        // Closing is animated, so each pass advances the drawer's scroll and 16 ms of looper time.
        // It stops once the drawer is shut or after 100 passes, about 1.6 s.
        for (int i = 0; i < 100 && drawer.isDrawerOpen(8388611); i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertFalse(drawer.isDrawerOpen(8388611));
        // The first back press only closes the drawer and starts nothing.
        assertNull(nextScreen(home));

        // With the drawer now closed, the same button opens the start screen.
        home.findViewById(R.id.img_screen_privieus_btn).performClick();
        assertEquals(App_min_Screen_Acitivity.class.getName(), nextScreen(home));
    }

    @Test
    public void withoutWriteSettings_theSettingsScreenIsAskedFor() {
        Context app = RuntimeEnvironment.getApplication();
        // Marks the write-settings op as errored for this app's uid before the activity exists, so
        // the permission check at creation fails.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        App_Main_Screen_Activity home = home();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        // The request must name this app through a package: URI, so the settings screen opens on
        // it.
        assertEquals("package:" + home.getPackageName(), settings.getDataString());
    }
}
