/*
 * Plays one video full screen in landscape, starting at the first position in
 * SelectionState.selectedPositions and reading paths from VideoPlaylist.paths. Horizontal flings
 * on the video step through the playlist with wraparound, and taps toggle the control strip.
 * Vertical drags on two side areas change screen brightness or music volume and show an overlay
 * toast. playVideo sets the prepared and completion listeners. Once a video is prepared, a
 * one-second Timer posts message 1 to handlerA, which refreshes the time, progress and buffer
 * display on the handler's thread. The strip hides itself after hideDelayMs through
 * hideMenuARunnable, and onDestroy cancels the timer.
 */
package com.elvatro.multiplepopup.multiplevideo.videoplayer.atsametime;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elvatro.multiplepopup.multiplevideo.videoplayer.atsametime.adepter.Multi_Pale_Screen_Adepter;
import com.elvatro.multiplepopup.multiplevideo.videoplayer.atsametime.other.BrightnessUtil;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.VideoPlaylist;

/**
 * Plays the one selected video full screen, with the same controls and gestures as each pane of
 * the two-screen player.
 */
public class Multipoale_Scereen_Video_One extends Activity implements View.OnClickListener {
    /**
     * The custom video view, which sizes itself to the video's aspect once playVideo's prepare
     * step gives it the width and height.
     */
    Multi_Pale_Screen_Adepter videoViewA;
    /**
     * Set only in onPrepared, so it is null until the first video is prepared. setVolumePercent
     * returns early in that case.
     */
    MediaPlayer playerA;
    /**
     * Replaced on every prepare after the previous one is cancelled, so at most one progress
     * ticker runs.
     */
    Timer timerA;
    ImageView playlistBtnA, silentBtnA, unsilentBtnA;
    TextView elapsedA, durationA;
    SeekBar progressBarA;
    View endMenuA;
    LinearLayout volumeTouchArea, lightTouchArea;
    LinearLayout layoutA;

    VolumeToast volumeOverlay;
    BrightnessIndicator brightnessOverlay;
    /**
     * Milliseconds before the control strip hides itself. The seek listener, showOrHide and
     * onPrepared all schedule with it.
     */
    int hideDelayMs = 5000;
    /**
     * Drag distances are divided by this. A drag a third of its length covers the full brightness
     * or volume range, because each step multiplies by 3.
     */
    float screenHeight;
    int slopPx;
    int volumeSlopPx;
    AudioManager audioManager;
    /**
     * Index into VideoPlaylist.paths of the playing video. The swipe handlers keep it within
     * 0..size-1.
     */
    int indexA = 0;

    // track touch coordinates for gesture detection
    float touchX = 0f, touchY = 0f;

    /**
     * Measures vertical drags on a drag area: a move past the slop on one axis re-anchors, and a
     * vertical one is handed on to the area's down or up action.
     */
    class DragListener implements View.OnTouchListener {
        /**
         * True sends drags to lightUp/lightDown, false to volumeUp/volumeDown.
         */
        final boolean brightness;
        /**
         * Minimum movement in px, on either axis, before a move counts.
         */
        final int slop;

        DragListener(boolean brightness, int slop) {
            this.brightness = brightness;
            this.slop = slop;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                // The down point becomes the anchor that moves are measured from. touchX/touchY
                // belong to the activity and are shared by both drag areas.
                case MotionEvent.ACTION_DOWN:
                    touchX = x;
                    touchY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float moveY = y - touchY;
                    float absMoveX = Math.abs(x - touchX);
                    float absMoveY = Math.abs(moveY);
                    // A diagonal move past the slop on both axes is ignored, and the anchor is not
                    // reset either.
                    if (absMoveX > slop && absMoveY > slop) {
                        break;
                    }
                    // Only a mostly vertical move acts, and a downward (positive y) move lowers
                    // the value. With a 26 px slop, a move 40 px down and 5 px sideways calls
                    // lightDown(40) or volumeDown(40).
                    if (absMoveX < slop && absMoveY > slop) {
                        if (brightness) {
                            if (moveY > 0) lightDown(absMoveY); else lightUp(absMoveY);
                        } else {
                            if (moveY > 0) volumeDown(absMoveY); else volumeUp(absMoveY);
                        }
                    }
                    // Re-anchoring after any move past the slop makes each step use only the
                    // distance since the last step. A horizontal move past the slop also resets
                    // the anchor.
                    if (absMoveX > slop || absMoveY > slop) {
                        touchX = x;
                        touchY = y;
                    }
                    break;
            }
            // Consuming every event, including DOWN, keeps the MOVE events coming to this
            // listener.
            return true;
        }
    }

    /**
     * Acts only while the strip is visible, because showOrHide on a hidden strip would show it
     * instead.
     */
    Runnable hideMenuARunnable = new Runnable() {
        @Override
        public void run() {
            if (endMenuA.getVisibility() == View.VISIBLE) showOrHide(endMenuA, handlerA, hideMenuARunnable);
        }
    };

    public void lightDown(float usedPx) {
        // Step = usedPx / screenHeight * 765, truncated. With screenHeight 1080, a 36 px drag
        // lowers the brightness by 25. BrightnessUtil clamps what it writes, and the percent shown
        // is clamped at 0 to match.
        int target = BrightnessUtil.getLightness(this) - (int) (usedPx / screenHeight * 255 * 3);
        BrightnessUtil.setLightness(this, target);
        brightnessOverlay.show(Math.max(target, 0) * 100 / 255);
    }

    public void lightUp(float usedPx) {
        // Same step upward. The percent is clamped at 255, so a full brightness shows 255*100/255
        // = 100.
        int target = BrightnessUtil.getLightness(this) + (int) (usedPx / screenHeight * 255 * 3);
        BrightnessUtil.setLightness(this, target);
        brightnessOverlay.show(Math.min(target, 255) * 100 / 255);
    }

    public void volumeDown(float usedPx) {
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Same scale against the music stream's maximum. With a maximum of 15 and a height of
        // 1080, a 36 px drag gives 36/1080*45 = 1.5, truncated to 1 step. Shorter drags truncate
        // to 0 and change nothing.
        int target = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - (int) (usedPx / screenHeight * maxVolume * 3);
        int newTarget = Math.max(target, 0);
        // Flags 0 set the volume without the system volume UI. The overlay shows the percent
        // instead.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newTarget, 0);
        volumeOverlay.show(newTarget * 100 / maxVolume);
    }

    public void volumeUp(float usedPx) {
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Raises by the same step, clamped to the stream's maximum before it is written, so the
        // percent tops out at 100.
        int target = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + (int) (usedPx / screenHeight * maxVolume * 3);
        int newTarget = Math.min(target, maxVolume);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newTarget, 0);
        volumeOverlay.show(newTarget * 100 / maxVolume);
    }

    /**
     * Messages: 1 refreshes elapsed time, progress and buffer; 2 toggles the control strip.
     */
    Handler handlerA = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:// update progress
                    // A position of 0 or less, as before playback starts, resets the display to
                    // zero.
                    if (videoViewA.getCurrentPosition() > 0) {
                        elapsedA.setText(formatTime(videoViewA.getCurrentPosition()));
                        // Progress is a percent of duration. For example, 30000 ms of 120000 ms
                        // gives 25.
                        progressBarA.setProgress(videoViewA.getCurrentPosition() * 100 / videoViewA.getDuration());
                        // In the last 100 ms the display already resets to zero, which matches
                        // what onCompletion shows.
                        if (videoViewA.getCurrentPosition() > videoViewA.getDuration() - 100) {
                            elapsedA.setText("00:00");
                            progressBarA.setProgress(0);
                        }
                        // The seek bar's 0..100 scale matches getBufferPercentage directly.
                        progressBarA.setSecondaryProgress(videoViewA.getBufferPercentage());// buffer progress
                    } else {
                        elapsedA.setText("00:00");
                        progressBarA.setProgress(0);
                    }
                    break;
                case 2:// hide menu
                    showOrHide(endMenuA, handlerA, hideMenuARunnable);
                    break;
            }
        }
    };

    SeekBar.OnSeekBarChangeListener seekListenerA = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            handlerA.postDelayed(hideMenuARunnable, hideDelayMs);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            handlerA.removeCallbacks(hideMenuARunnable);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean isSeekBar) {
            // Only user changes seek. The handler's own setProgress calls arrive with the flag
            // false, so refreshing the display never triggers a seek. Progress 25 on a 120000 ms
            // video seeks to 120000*25/100 = 30000.
            if (isSeekBar) { //if user change progress ,jump to specific playing position
                videoViewA.seekTo(videoViewA.getDuration() * progress / 100);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player_one);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // Slop is 1 dp for the brightness area and 10 dp for the volume area.
        slopPx = DisplayUtil.dpToPx(this, 1f);
        volumeSlopPx = DisplayUtil.dpToPx(this, 10f);
        volumeOverlay = new VolumeToast(this);
        brightnessOverlay = new BrightnessIndicator(this);
        lightTouchArea = findViewById(R.id.lenear_screen_lighting_a);
        lightTouchArea.setOnTouchListener(new DragListener(true, slopPx));
        volumeTouchArea = findViewById(R.id.video_playlist_voly_a);
        volumeTouchArea.setOnTouchListener(new DragListener(false, volumeSlopPx));

        layoutA = findViewById(R.id.a_screen_lenear);
        videoViewA = findViewById(R.id.a_screen_video_adep);
        playlistBtnA = findViewById(R.id.a_video_plylist_btn);
        playlistBtnA.setOnClickListener(this);
        silentBtnA = findViewById(R.id.a_video_silent_btn);
        silentBtnA.setOnClickListener(this);
        unsilentBtnA = findViewById(R.id.a_video_unsilent_btn);
        unsilentBtnA.setOnClickListener(this);
        elapsedA = findViewById(R.id.a_video_watching);
        durationA = findViewById(R.id.a_video_full_timing);
        progressBarA = findViewById(R.id.a_video_sekbar_show);
        progressBarA.setOnSeekBarChangeListener(seekListenerA);
        endMenuA = findViewById(R.id.a_screen_end_menu);
        // Must be set before any drag arrives, since the four drag methods divide by it.
        screenHeight = DisplayUtil.getScreenHeight(this);

        // Only the first selected position is played, and the list must hold at least one entry
        // for get(0).
        indexA = SelectionState.selectedPositions.get(0);
        playVideo(indexA);

        // Flings change the video and single taps toggle the control strip.
        videoViewA.setOnTouchListener(new SwipeTouchListener(Multipoale_Scereen_Video_One.this) {
            public void onSwipeRight() {
                super.onSwipeRight();
                // Wraps forward: the last index goes back to 0.
                if (indexA == VideoPlaylist.paths.size() - 1) {
                    // With 3 paths, index 2 is set to -1 and then incremented to 0.
                    indexA = -1;
                }
                indexA++;
                playVideo(indexA);
            }

            public void onSwipeLeft() {
                super.onSwipeLeft();
                // Wraps backward: index 0 goes to the last file.
                if (indexA == 0) {
                    // With 3 paths, index 0 is set to 3 and then decremented to 2.
                    indexA = VideoPlaylist.paths.size();
                }
                indexA--;
                playVideo(indexA);
            }

            public void onTouch() {
                super.onTouch();
                showOrHide(endMenuA, handlerA, hideMenuARunnable);
            }
        });
        setLayLand();

        SwapScreenToast swapToast = new SwapScreenToast(this);
        swapToast.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the one-second ticks that would otherwise keep posting message 1 after the
        // activity is destroyed.
        if (timerA != null) timerA.cancel();
    }

    public void setLayLand() {
        // Sizes are scaled from a 1920x1080 landscape reference, as in the two-screen player.
        endMenuA.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels * 108 / 1080));
        // On a 1280x720 screen the play button is 1280*67/1920 = 44 by 720*68/1080 = 45 px, and
        // the strip above it is 72 px tall.
        playlistBtnA.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 67 / 1920, getResources().getDisplayMetrics().heightPixels * 68 / 1080));
        // Both mute buttons share one params object, so they always get the same size.
        LinearLayout.LayoutParams muteButtonParams = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 54 / 1920, getResources().getDisplayMetrics().heightPixels * 44 / 1080);
        silentBtnA.setLayoutParams(muteButtonParams);
        unsilentBtnA.setLayoutParams(muteButtonParams);
    }

    public String formatTime(int time) {
        // Milliseconds to "MM:SS", minutes not capped at 59.
        int minutes = time / (60 * 1000);
        // For example, 754000 ms gives 12 minutes and (754000-720000)/1000 = 34 seconds, shown as
        // 12:34. 3725000 ms shows 62:05.
        int seconds = (time - minutes * 60 * 1000) / 1000;
        String min = minutes < 10 ? "0" + minutes : minutes + "";
        String sec = seconds < 10 ? "0" + seconds : seconds + "";
        return min + ":" + sec;
    }

    /**
     * Toggles the control strip: a visible strip plays the exit animation and goes GONE when it
     * ends; a hidden one is shown and a single hide is scheduled.
     */
    public void showOrHide(final View layout, final Handler handler, final Runnable hideRunnable) {
        // A visible strip stays VISIBLE while its exit animation runs and is set GONE only in
        // onAnimationEnd.
        if (layout.getVisibility() == View.VISIBLE) {
            layout.clearAnimation();
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.exit_screen_end);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {}
                @Override
                public void onAnimationRepeat(Animation animation) {}
                @Override
                public void onAnimationEnd(Animation animation) {
                    layout.setVisibility(View.GONE);
                }
            });
            layout.startAnimation(anim);
        } else {
            layout.setVisibility(View.VISIBLE);
            layout.clearAnimation();
            layout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.on_screen_end));
            // Removing the pending hide first leaves just one pending. Showing the strip again
            // restarts the countdown instead of stacking hides.
            handler.removeCallbacks(hideRunnable);
            handler.postDelayed(hideRunnable, hideDelayMs);
        }
    }

    public void playVideo(int index) {
        // Each call loads the path at index and sets the listeners again. The index must lie
        // within VideoPlaylist.paths.
        videoViewA.setVideoPath(VideoPlaylist.paths.get(index));
        videoViewA.requestFocus();
        videoViewA.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                playerA = mediaPlayer;
                // A visible unsilent button means mute is on, so the mute carries over to each new
                // video's player.
                if (unsilentBtnA.getVisibility() == View.VISIBLE) setVolumePercent(0, mediaPlayer);
                // Passing the video's size makes the view measure itself again, to that aspect.
                videoViewA.setWidth_video(playerA.getVideoWidth());
                videoViewA.setHeight_video(playerA.getVideoHeight());
                videoViewA.start();
                playlistBtnA.setImageResource(R.drawable.start_video_blueimg);
                handlerA.removeCallbacks(hideMenuARunnable);
                handlerA.postDelayed(hideMenuARunnable, hideDelayMs);
                durationA.setText(formatTime(videoViewA.getDuration()));// show duration
                // Cancelling the previous timer before making a new one keeps a single progress
                // ticker across video changes.
                if (timerA != null) timerA.cancel();
                timerA = new Timer();
                timerA.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the timer's thread, so it only posts a message and leaves the
                        // view updates to handlerA.
                        handlerA.sendEmptyMessage(1); //continuously send empty message to handler for update progress
                    }
                }, 0, 1000);
            }
        });

        videoViewA.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Shows the paused icon and zero time. This listener does not move to the next
                // video.
                playlistBtnA.setImageResource(R.drawable.push_video_btn);
                elapsedA.setText("00:00");
                progressBarA.setProgress(0);
            }
        });

        // Reassigned on every playVideo call, replacing the previous listener each time.
        layoutA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOrHide(endMenuA, handlerA, hideMenuARunnable);
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Centers the video view in its parent. Its size comes from the view's own aspect-fitting
        // measure.
        videoViewA.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.a_video_plylist_btn:
                // Toggles playback and switches the button icon to match the new state.
                if (videoViewA.isPlaying()) {
                    videoViewA.pause();
                    playlistBtnA.setImageResource(R.drawable.push_video_btn);
                } else {
                    videoViewA.start();
                    playlistBtnA.setImageResource(R.drawable.start_video_blueimg);
                }
                break;
            case R.id.a_video_silent_btn:
                // Before the first prepare, playerA is null and no volume is set, but the buttons
                // still swap. onPrepared then applies the mute when the player is ready.
                setVolumePercent(0, playerA);
                silentBtnA.setVisibility(View.GONE);
                unsilentBtnA.setVisibility(View.VISIBLE);
                break;
            case R.id.a_video_unsilent_btn:
                setVolumePercent(100, playerA);
                silentBtnA.setVisibility(View.VISIBLE);
                unsilentBtnA.setVisibility(View.GONE);
                break;
        }
    }

    // maps a 0..100 percentage onto a logarithmic player volume
    private void setVolumePercent(int percent, MediaPlayer mediaPlayer) {
        // Without a player there is nothing to set.
        if (mediaPlayer == null) return;
        // Gain = 1 - log(100-percent)/log(100). At 0 percent this is 1 - 1 = 0, which is silent.
        // At 100 percent the log is skipped and the gain is 1. At 50 percent it is about 1 - 0.85
        // = 0.15.
        int volume = 100 - percent;
        float log1 = 0.0f;
        if (volume > 0) {
            log1 = (float) (Math.log(volume) / Math.log(100));
        }
        log1 = 1.0f - log1;
        mediaPlayer.setVolume(log1, log1);
    }
}
