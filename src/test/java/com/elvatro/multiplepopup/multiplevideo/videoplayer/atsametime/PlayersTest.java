/*
 * Robolectric tests for the one-, two- and four-pane player activities. start() seeds two shared
 * statics before building the activity: VideoPlaylist.paths with four paths, and
 * SelectionState.selectedPositions with indexes into that list. Setting them must come first.
 * prepare() imitates a pane's video becoming ready by firing the VideoView's registered prepared
 * listener with a fresh MediaPlayer. After that, tests click, swipe, drag or advance the looper,
 * then check each pane's path, play state, button image, volume, text and the count of live Timer
 * threads.
 */
package com.elvatro.multiplepopup.multiplevideo.videoplayer.atsametime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.VideoPlaylist;

/** The one-, two- and four-screen players, each pane playing one of the selected videos. */
@RunWith(RobolectricTestRunner.class)
public class PlayersTest {
    /**
     * The playlist for every test, and selected positions index into it. For example, position 3
     * means "/sdcard/v3.mp4".
     */
    private static final String[] VIDEOS = {"/sdcard/v0.mp4", "/sdcard/v1.mp4", "/sdcard/v2.mp4", "/sdcard/v3.mp4"};
    /**
     * Video view ids in pane order a to d, so index i is pane i in the loops below.
     */
    private static final int[] PANE_VIDEOS = {R.id.a_screen_video_adep, R.id.b_screen_video_adep, R.id.c_screen_video_adep, R.id.d_screen_video_adep};

    private static <T extends Activity> T open(Class<T> player, Integer... selectedPositions) {
        return start(player, selectedPositions).get();
    }

    private static <T extends Activity> ActivityController<T> start(Class<T> player, Integer... selectedPositions) {
        // Fresh mutable lists replace whatever an earlier test left in these statics. They are set
        // before buildActivity so setup reads them.
        VideoPlaylist.paths = new ArrayList<>(Arrays.asList(VIDEOS));
        SelectionState.selectedPositions = new ArrayList<>(Arrays.asList(selectedPositions));
        return Robolectric.buildActivity(player).setup();
    }

    private static String path(Activity player, int videoId) {
        // The path the pane's VideoView was last given, as recorded by its shadow.
        return shadowOf((VideoView) player.findViewById(videoId)).getVideoPath();
    }

    /** Lets the pane's video get ready, as the media player would, and returns its player. */
    private static MediaPlayer prepare(Activity player, int videoId, int durationMs) {
        VideoView video = player.findViewById(videoId);
        MediaPlayer mediaPlayer = new MediaPlayer();
        // An explicit starting volume of 1, so later volume assertions compare against a known
        // value.
        mediaPlayer.setVolume(1f, 1f); // a new player's volume
        // The duration is set before the listener fires, so a timing label built in onPrepared
        // reads it.
        shadowOf(video).setDuration(durationMs);
        shadowOf(video).getOnPreparedListener().onPrepared(mediaPlayer);
        return mediaPlayer;
    }

    private static boolean playing(Activity player, int videoId) {
        return ((VideoView) player.findViewById(videoId)).isPlaying();
    }

    private static int image(Activity player, int buttonId) {
        // The drawable resource the button's image was made from, for comparison with R.drawable
        // ids.
        return shadowOf(((ImageView) player.findViewById(buttonId)).getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity player, int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    /** A touch from (x, y) moved by (dx, dy) within 40 ms: a fling when dx is long. */
    private static void gesture(View view, float x, float y, float dx, float dy) {
        // Down, two moves at 20 and 40 ms, and up at the end point. A 200 px dx thus moves at
        // about 5000 px/s, while dx = dy = 0 is a plain tap.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    private static void swipe(Activity player, int videoId, float dx) {
        // Starts at (150, 100) inside the pane. A positive dx swipes right and a negative dx
        // swipes left.
        gesture(player.findViewById(videoId), 150, 100, dx, 0);
    }

    @Test
    public void twoScreens_playTheSelectedVideosWithTheirControls() {
        // Positions 3 then 0, so pane a shows v3 and pane b shows v0.
        Multiplae_Video_Screen_Two two = open(Multiplae_Video_Screen_Two.class, 3, 0);
        assertEquals(VIDEOS[3], path(two, R.id.a_screen_video_adep));
        assertEquals(VIDEOS[0], path(two, R.id.b_screen_video_adep));
        MediaPlayer playerA = prepare(two, R.id.a_screen_video_adep, 125000);
        prepare(two, R.id.b_screen_video_adep, 3725000);
        // 125000 ms is 125 s, or 2 min 5 s, giving "02:05". 3725000 ms is 62 min 5 s, giving
        // "62:05", so minutes are not folded into hours.
        assertEquals("02:05", text(two, R.id.a_video_full_timing));
        assertEquals("62:05", text(two, R.id.b_video_full_timing));
        assertTrue(playing(two, R.id.a_screen_video_adep));

        // The first click pauses and shows the push_video_btn image, and the second click resumes
        // with start_video_blueimg.
        two.findViewById(R.id.a_video_plylist_btn).performClick();
        assertFalse(playing(two, R.id.a_screen_video_adep));
        assertEquals(R.drawable.push_video_btn, image(two, R.id.a_video_plylist_btn));
        two.findViewById(R.id.a_video_plylist_btn).performClick();
        assertTrue(playing(two, R.id.a_screen_video_adep));
        assertEquals(R.drawable.start_video_blueimg, image(two, R.id.a_video_plylist_btn));

        // Muting swaps the silent button for the unsilent one and sets the pane's MediaPlayer
        // volume to 0. Unmuting reverses both and restores 1.
        two.findViewById(R.id.a_video_silent_btn).performClick();
        assertEquals(View.GONE, two.findViewById(R.id.a_video_silent_btn).getVisibility());
        assertEquals(View.VISIBLE, two.findViewById(R.id.a_video_unsilent_btn).getVisibility());
        assertEquals(0f, shadowOf(playerA).getLeftVolume(), 0f);
        two.findViewById(R.id.a_video_unsilent_btn).performClick();
        assertEquals(View.VISIBLE, two.findViewById(R.id.a_video_silent_btn).getVisibility());
        assertEquals(View.GONE, two.findViewById(R.id.a_video_unsilent_btn).getVisibility());
        assertEquals(1f, shadowOf(playerA).getRightVolume(), 0f);

        // Swipes wrap around the list: right from the last video, left from the first.
        swipe(two, R.id.a_screen_video_adep, 200);
        // Pane a held v3, the last video, so a right swipe goes to v0.
        assertEquals(VIDEOS[0], path(two, R.id.a_screen_video_adep));
        swipe(two, R.id.b_screen_video_adep, -200);
        // Pane b held v0, so a left swipe goes to v3, and the next left swipe steps down to v2.
        assertEquals(VIDEOS[3], path(two, R.id.b_screen_video_adep));
        swipe(two, R.id.b_screen_video_adep, -200);
        assertEquals(VIDEOS[2], path(two, R.id.b_screen_video_adep));
    }

    @Test
    public void controlStrip_hidesFiveSecondsAfterShowing_andATapShowsIt() {
        Multiplae_Video_Screen_Two two = open(Multiplae_Video_Screen_Two.class, 0, 1);
        prepare(two, R.id.a_screen_video_adep, 60000);
        View strip = two.findViewById(R.id.a_screen_end_menu);
        // At 4.9 s after the video is prepared the strip is still shown, and by 5.9 s it is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(View.VISIBLE, strip.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.GONE, strip.getVisibility());
        // A zero-length gesture is a tap on the video, which must bring the strip back.
        gesture(two.findViewById(R.id.a_screen_video_adep), 150, 100, 0, 0);
        assertEquals(View.VISIBLE, strip.getVisibility());
    }

    @Test
    public void downwardDrags_lowerTheVolumeAndTheBrightness() {
        Multiplae_Video_Screen_Two two = open(Multiplae_Video_Screen_Two.class, 0, 1);
        AudioManager audio = (AudioManager) two.getSystemService(Context.AUDIO_SERVICE);
        // Starts at 10 so that a decrease can be measured.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
        // A 100 px downward drag on pane a's volume strip.
        gesture(two.findViewById(R.id.video_playlist_voly_a), 10, 100, 0, 100);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        assertTrue("volume " + volume, volume < 10);
        TextView shown = ShadowToast.getLatestToast().getView().findViewById(R.id.volume_text_center);
        // The toast shows volume × 100 / max with integer division. For example, 7 of 15 gives 700
        // / 15 = 46, so "46%".
        assertEquals(volume * 100 / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) + "%", shown.getText().toString());

        // Brightness starts at 200 on the 0–255 setting scale.
        Settings.System.putInt(two.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 200);
        gesture(two.findViewById(R.id.lenear_screen_lighting_a), 10, 100, 0, 30);
        int brightness = Settings.System.getInt(two.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
        assertTrue("brightness " + brightness, brightness < 200);
        // The window's brightness must equal the new setting over 255. For example, 150 gives
        // 0.588.
        assertEquals(brightness / 255f, two.getWindow().getAttributes().screenBrightness, 0.001f);
        assertNotNull(ShadowToast.getLatestToast().getView().findViewById(R.id.brightness_text_center));
    }

    @Test
    public void fourScreens_playTheFourSelectedVideos_andEachControlActsOnItsOwnPane() {
        Multiplae_Screen_Video_Four four = open(Multiplae_Screen_Video_Four.class, 0, 1, 2, 3);
        MediaPlayer[] players = new MediaPlayer[4];
        // Mutes pane a before its video is prepared; the check below expects that mute to hold
        // once it is prepared.
        four.findViewById(R.id.a_video_silent_btn).performClick(); // before its video is ready
        for (int pane = 0; pane < 4; pane++) {
            assertEquals(VIDEOS[pane], path(four, PANE_VIDEOS[pane]));
            players[pane] = prepare(four, PANE_VIDEOS[pane], 30000);
        }
        // Pause pane c, mute pane d, and swipe pane b right from v1 to v2. Each must change only
        // its own pane.
        four.findViewById(R.id.c_video_plylist_btn).performClick();
        four.findViewById(R.id.d_video_silent_btn).performClick();
        swipe(four, R.id.b_screen_video_adep, 200);
        for (int pane = 0; pane < 4; pane++) {
            // Only pane c is paused, only panes a and d are silent, and only pane b moved, to v2.
            assertEquals(pane != 2, playing(four, PANE_VIDEOS[pane]));
            assertEquals(pane == 0 || pane == 3 ? 0f : 1f, shadowOf(players[pane]).getLeftVolume(), 0f);
            assertEquals(VIDEOS[pane == 1 ? 2 : pane], path(four, PANE_VIDEOS[pane]));
        }
    }

    /** The live progress Timer threads, once cancelled ones have ended. */
    private static long timerThreads() throws InterruptedException {
        // The 300 ms wait lets cancelled timers' threads end. The count then takes live threads
        // whose names start with "Timer-", the default java.util.Timer thread name.
        Thread.sleep(300);
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void eachPlayer_keepsOneProgressTimerAPaneAcrossSwipes_andStopsThemWhenClosed() throws InterruptedException {
        // A baseline, since threads started outside these players may already exist.
        long before = timerThreads();
        for (Class<? extends Activity> player : Arrays.asList(Multipoale_Scereen_Video_One.class, Multiplae_Video_Screen_Two.class, Multiplae_Screen_Video_Four.class)) {
            ActivityController<? extends Activity> screen = start(player, 0, 1, 2, 3);
            // One pane for the one-screen player, two for the two-screen player and four for the
            // four-screen player.
            int panes = player == Multiplae_Screen_Video_Four.class ? 4 : player == Multiplae_Video_Screen_Two.class ? 2 : 1;
            for (int pane = 0; pane < panes; pane++) {
                prepare(screen.get(), PANE_VIDEOS[pane], 30000);
            }
            // After a swipe and a second prepare on pane a, the count must still be one per pane,
            // so the old timer must not linger.
            swipe(screen.get(), PANE_VIDEOS[0], 200);
            prepare(screen.get(), PANE_VIDEOS[0], 30000);
            assertEquals(player.getSimpleName(), before + panes, timerThreads());
            // Destroying the activity must cancel every pane's timer and return the count to the
            // baseline.
            screen.destroy();
            assertEquals(player.getSimpleName(), before, timerThreads());
        }
    }

    @Test
    public void oneScreen_playsTheSelectedVideo_withPlayPauseAndSwipes() {
        // Position 1 puts v1 in the single pane. Two left swipes then go v1 to v0, then wrap to
        // v3.
        Multipoale_Scereen_Video_One one = open(Multipoale_Scereen_Video_One.class, 1);
        assertEquals(VIDEOS[1], path(one, R.id.a_screen_video_adep));
        prepare(one, R.id.a_screen_video_adep, 30000);
        one.findViewById(R.id.a_video_plylist_btn).performClick();
        assertFalse(playing(one, R.id.a_screen_video_adep));
        swipe(one, R.id.a_screen_video_adep, -200);
        swipe(one, R.id.a_screen_video_adep, -200);
        assertEquals(VIDEOS[3], path(one, R.id.a_screen_video_adep));
    }

    @Test
    public void formatTime_showsMinutesAndSeconds_atItsEdges() {
        Multiplae_Video_Screen_Two two = open(Multiplae_Video_Screen_Two.class, 0, 1);
        Multiplae_Screen_Video_Four four = open(Multiplae_Screen_Video_Four.class, 0, 1, 2, 3);
        // Each row is a time in ms and the index of its expected text. 59999 ms truncates to 59 s,
        // giving "00:59"; 60000 gives "01:00"; 3725000 gives "62:05". Both players must agree.
        for (int[] time : new int[][] {{59999, 0}, {60000, 1}, {3725000, 2}}) {
            String expected = new String[] {"00:59", "01:00", "62:05"}[time[1]];
            assertEquals(expected, two.formatTime(time[0]));
            assertEquals(expected, four.formatTime(time[0]));
        }
    }
}
