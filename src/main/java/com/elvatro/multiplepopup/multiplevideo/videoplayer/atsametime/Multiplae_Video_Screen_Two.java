/*
 * Plays two videos side by side in a landscape activity, with halves A and B each owning a video
 * view, a captured MediaPlayer, a progress Timer, a Handler and an auto-hiding control strip.
 * onCreate binds the views, reads the two chosen indices from SelectionState.selectedPositions and
 * starts each half through playVideo or playVideo2; swipes on a video step its index through
 * VideoPlaylist.paths with wrap-around. After a player is prepared, its Timer posts message 1
 * every second and the Handler refreshes the elapsed text and seek bar on the main thread, while
 * seek bar drags seek the video. Two touch strips turn vertical drags into screen brightness or
 * music volume steps, mute buttons set each player's volume, and onDestroy cancels both Timers.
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
 * Implements OnClickListener so the play and mute buttons of both halves share one onClick that
 * dispatches on view id.
 */
public class Multiplae_Video_Screen_Two extends Activity implements View.OnClickListener {
    Multi_Pale_Screen_Adepter videoViewA;
    MediaPlayer playerA;
    ImageView playlistBtnA, silentBtnA, unsilentBtnA;
    TextView elapsedA, durationA;
    SeekBar progressBarA;
    View endMenuA;
    LinearLayout volumeTouchArea, lightTouchArea;
    LinearLayout layoutA;


    Multi_Pale_Screen_Adepter videoViewB;
    MediaPlayer playerB;
    Timer timerA, timerB;
    ImageView  unsilentBtnB,  playlistBtnB, silentBtnB;
    TextView elapsedB, durationB;
    SeekBar progressBarB;
    View endMenuB;
    /**
     * Screen height in pixels, set in onCreate; the brightness and volume steps divide drag
     * distance by it, so a drag of one third of the screen spans the full range.
     */
    float screenHeight;
    LinearLayout  layoutB;

    VolumeToast volumeOverlay;
    BrightnessIndicator brightnessOverlay;
    /**
     * Delay before a visible control strip hides itself; used by showOrHide, by both prepare
     * callbacks and when a seek bar drag ends.
     */
    int hideDelayMs = 5000;
    float screenWidth;

    /**
     * Movement threshold for volume drags, 10 dp as converted in onCreate.
     */
    int volumeSlopPx;
    AudioManager audioManager;
    /**
     * Movement threshold for brightness drags, 1 dp as converted in onCreate.
     */
    int slopPx;
    /**
     * Turns vertical drags on the brightness strip into brightness steps. touchX and touchY hold
     * the point where the last step was applied, so each MOVE measures only the distance since
     * then. Returning true keeps MOVE and UP events coming to this listener.
     */
    private View.OnTouchListener lightTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchX = x;
                    touchY = y;
                    downX = (int) x;
                    downY = (int) y;
                    break;
                case MotionEvent.ACTION_UP:
                    if (Math.abs(x - downX) <= slopPx && Math.abs(y - downY) <= slopPx) {
                        // a tap inside the slop triggers nothing
                    }
                    // These anchors are shared with volumeTouchListener, so each strip starts from
                    // a fresh anchor on its next ACTION_DOWN.
                    touchX = 0;
                    touchY = 0;
                    downX = 0;
                    gestureReady = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float moveY = y - touchY;
                    float moveX = x - touchX;
                    float absMoveX = Math.abs(moveX);
                    float absMoveY = Math.abs(moveY);
                    // Movement past the threshold on both axes counts as diagonal and is skipped
                    // without moving the anchor, so it keeps accumulating from the old point.
                    if (absMoveX > slopPx && absMoveY > slopPx) {
                        break;
                    }
                    // Example with slopPx 3: the finger is 20 px lower and 2 px sideways from the
                    // anchor, so lightDown(20) runs and the anchor moves to the current point for
                    // the next step.
                    if (absMoveX < slopPx && absMoveY > slopPx) {
                        if (moveY > 0) lightDown(absMoveY); else lightUp(absMoveY);
                        touchX = x;
                        touchY = y;
                    }
                    // A mainly horizontal move only resets the anchor, so horizontal travel never
                    // adds to a later vertical step.
                    if (absMoveX > slopPx && absMoveY < slopPx) {
                        touchX = x;
                        touchY = y;
                    }

                    break;
            }
            return true;
        }
    };
    /**
     * Posted with hideDelayMs; it toggles only while the strip is still visible, so a late run
     * hides the strip and never shows it again.
     */
    Runnable hideMenuARunnable = new Runnable() {
        @Override
        public void run() {
            if (endMenuA.getVisibility() == View.VISIBLE) showOrHide(endMenuA, handlerA, hideMenuARunnable);
        }
    };
    Runnable hideMenuBRunnable = new Runnable() {
        @Override
        public void run() {
            if (endMenuB.getVisibility() == View.VISIBLE) showOrHide(endMenuB, handlerB, hideMenuBRunnable);
        }
    };
    /**
     * Lowers brightness by usedPx / screenHeight * 765, truncated. Example: screenHeight 1080 and
     * usedPx 36 give 25.5, so 25; lightness 100 becomes 75 and the overlay shows 75 * 100 / 255 =
     * 29 percent.
     */
    public void lightDown(float usedPx) {
        // brightness gesture: adjust based on pixels moved vertically
        int lightness = BrightnessUtil.getLightness(this);
        int target = lightness - (int) (usedPx / screenHeight * 255 * 3);
        BrightnessUtil.setLightness(this, target);
        // The percentage is clamped at zero for display so the overlay never shows a negative
        // value.
        brightnessOverlay.show(Math.max(target, 0) * 100 / 255);
    }

    /**
     * Mirror of lightDown; the displayed percentage is clamped at 255, that is 100 percent.
     */
    public void lightUp(float usedPx) {
        // brightness gesture: adjust based on pixels moved vertically
        int lightness = BrightnessUtil.getLightness(this);
        int target = lightness + (int) (usedPx / screenHeight * 255 * 3);
        BrightnessUtil.setLightness(this, target);
        brightnessOverlay.show(Math.min(target, 255) * 100 / 255);
    }

    /**
     * Steps are in stream volume units. Example: maxVolume 15, screenHeight 1080 and usedPx 36
     * give 1.5, so 1; volume 8 becomes 7 and the overlay shows 7 * 100 / 15 = 46 percent. The
     * target is clamped at 0 before it is set.
     */
    public void volumeDown(float usedPx) {
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int target = currVolume - (int) (usedPx / screenHeight * maxVolume * 3);
        int newTarget = Math.max(target, 0);
        // Flag 0 asks AudioManager for no system volume UI, so VolumeToast is the only feedback.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newTarget, 0);
        volumeOverlay.show(newTarget * 100 / maxVolume);
    }

    /**
     * Mirror of volumeDown, clamped to the stream maximum before it is set.
     */
    public void volumeUp(float usedPx) {
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int target = currVolume + (int) (usedPx / screenHeight * maxVolume * 3);
        int newTarget = Math.min(target, maxVolume);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newTarget, 0);
        volumeOverlay.show(newTarget * 100 / maxVolume);
    }

    /**
     * Created in a field initializer while the activity is built on the main thread, so messages
     * from timerA's background thread are handled on the UI thread. Message 1 refreshes progress
     * and message 2 toggles the control strip.
     */
    Handler handlerA = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:// update progress
                    if (videoViewA.getCurrentPosition() > 0){
                        elapsedA.setText(formatTime(videoViewA.getCurrentPosition()));
                        // Progress is a percentage of the duration: 30000 ms of 120000 ms gives
                        // 25.
                        progressBarA.setProgress(videoViewA.getCurrentPosition()*100/videoViewA.getDuration());
                        // Within the last 100 ms the display is reset to zero, matching what the
                        // completion listener shows.
                        if (videoViewA.getCurrentPosition() > videoViewA.getDuration() - 100){
                            elapsedA.setText("00:00");
                            progressBarA.setProgress(0);
                        }
                        progressBarA.setSecondaryProgress(videoViewA.getBufferPercentage());// buffer progress
                    }else {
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



    /**
     * Same as handlerA for the B half, fed by timerB.
     */
    Handler handlerB = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:// update progress
                    if (videoViewB.getCurrentPosition() > 0){
                        elapsedB.setText(formatTime(videoViewB.getCurrentPosition()));
                        progressBarB.setProgress(videoViewB.getCurrentPosition()*100/videoViewB.getDuration());
                        if (videoViewB.getCurrentPosition() > videoViewB.getDuration() - 100){
                            elapsedB.setText("00:00");
                            progressBarB.setProgress(0);
                        }
                        progressBarB.setSecondaryProgress(videoViewB.getBufferPercentage());// buffer progress
                    }else {
                        elapsedB.setText("00:00");
                        progressBarB.setProgress(0);
                    }

                    break;
                case 2:// hide menu
                    showOrHide(endMenuB, handlerB, hideMenuBRunnable);
                    break;
            }
        }
    };
    /**
     * While the user drags, the pending auto-hide is cancelled so the strip stays visible; on
     * release it is posted again for the full delay.
     */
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
            // Only user drags seek; the handler's setProgress calls arrive with fromUser false, so
            // progress updates do not loop back into seeks. Example: duration 200000 ms and
            // progress 40 seek to 80000 ms.
            if (isSeekBar) { //if user change progress ,jump to specific playing position
                videoViewA.seekTo(videoViewA.getDuration() * progress / 100);
            }
        }
    };

    SeekBar.OnSeekBarChangeListener seekListenerB = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            handlerB.postDelayed(hideMenuBRunnable, hideDelayMs);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            handlerB.removeCallbacks(hideMenuBRunnable);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean isSeekBar) {
            if (isSeekBar) { //if user change progress ,jump to specific playing position
                videoViewB.seekTo(videoViewB.getDuration() * progress / 100);
            }
        }
    };
    int seekPositionA;
    int seekPositionB;
    /**
     * Current index into VideoPlaylist.paths for half B.
     */
    int indexB = 0;
    boolean gestureReady = true;

    // track touch coordinates for gesture detection
    float touchX = 0f, touchY = 0f;
    /**
     * Same drag scheme as lightTouchListener, but with the 10 dp volumeSlopPx and volume steps; it
     * shares the same anchor fields.
     */
    private View.OnTouchListener volumeTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchX = x;
                    touchY = y;
                    downX = (int) x;
                    downY = (int) y;
                    break;
                case MotionEvent.ACTION_UP:
                    if (Math.abs(x - downX) <= volumeSlopPx && Math.abs(y - downY) <= volumeSlopPx) {
                        // a tap inside the swipe distance triggers nothing
                    }
                    touchX = 0;
                    touchY = 0;
                    downX = 0;
                    gestureReady = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float moveY = y - touchY;
                    float moveX = x - touchX;
                    float absMoveX = Math.abs(moveX);
                    float absMoveY = Math.abs(moveY);
                    if (absMoveX > volumeSlopPx && absMoveY > volumeSlopPx) {
                        break;
                    }
                    // Dragging down, where y grows, lowers the volume and dragging up raises it.
                    if (absMoveX < volumeSlopPx && absMoveY > volumeSlopPx) {
                        if (moveY > 0) volumeDown(absMoveY); else volumeUp(absMoveY);
                        touchX = x;
                        touchY = y;
                    }
                    if (absMoveX > volumeSlopPx && absMoveY < volumeSlopPx) {
                        touchX = x;
                        touchY = y;
                    }

                    break;
            }
            return true;
        }
    };
    /**
     * Current index into VideoPlaylist.paths for half A.
     */
    int indexA = 0;
    // track down coordinates for swipe/tap detection
    int downX = 0, downY = 0;


    /**
     * Every view must be bound before playVideo and playVideo2 run, because their listeners and
     * callbacks touch the buttons, labels and strips of each half. selectedPositions must hold at
     * least two entries.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player_two);
        // Landscape is forced, which setLayLand's 1920 by 1080 scaling expects.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        screenWidth = DisplayUtil.getScreenWidth(this);
        // Brightness drags react to 1 dp of movement and volume drags to 10 dp, as passed to
        // DisplayUtil.dpToPx.
        slopPx = DisplayUtil.dpToPx(this, 1f);
        volumeSlopPx = DisplayUtil.dpToPx(this, 10f);
        volumeOverlay = new VolumeToast(this);
        brightnessOverlay = new BrightnessIndicator(this);
        lightTouchArea = findViewById(R.id.lenear_screen_lighting_a);
        lightTouchArea.setOnTouchListener(lightTouchListener);

        volumeTouchArea = findViewById(R.id.video_playlist_voly_a);
        volumeTouchArea.setOnTouchListener(volumeTouchListener);


        layoutA=findViewById(R.id.a_screen_lenear);
        layoutB=findViewById(R.id.b_screen_lenear);


        videoViewA = findViewById(R.id.a_screen_video_adep);
        playlistBtnA = findViewById(R.id.a_video_plylist_btn);
        playlistBtnA.setOnClickListener(this);
        silentBtnA = findViewById(R.id.a_video_silent_btn);
        silentBtnA.setOnClickListener(this);
        unsilentBtnA = findViewById(R.id.a_video_unsilent_btn);
        unsilentBtnA.setOnClickListener(this);
        elapsedA  = findViewById(R.id.a_video_watching);
        durationA  = findViewById(R.id.a_video_full_timing);
        progressBarA = findViewById(R.id.a_video_sekbar_show);
        progressBarA.setOnSeekBarChangeListener(seekListenerA);
        endMenuA = findViewById(R.id.a_screen_end_menu);
        // screenHeight must be set before any drag reaches the brightness or volume steps, where
        // it is the divisor.
        screenHeight=DisplayUtil.getScreenHeight(this);

        videoViewB = findViewById(R.id.b_screen_video_adep);
        playlistBtnB = findViewById(R.id.b_video_plylist_btn);
        playlistBtnB.setOnClickListener(this);
        silentBtnB = findViewById(R.id.b_video_silent_btn);
        silentBtnB.setOnClickListener(this);
        unsilentBtnB = findViewById(R.id.b_video_unsilent_btn);
        unsilentBtnB.setOnClickListener(this);
        elapsedB  = findViewById(R.id.b_video_watching);
        durationB  = findViewById(R.id.b_video_full_timing);
        progressBarB = findViewById(R.id.b_video_sekbar_show);
        progressBarB.setOnSeekBarChangeListener(seekListenerB);
        endMenuB = findViewById(R.id.b_screen_end_menu);




        // The first and second selected entries feed halves A and B.
        indexA = SelectionState.selectedPositions.get(0);
        playVideo(indexA);


        indexB = SelectionState.selectedPositions.get(1);
        playVideo2(indexB);

        // Swiping right advances with wrap-around: with 5 paths and indexA 4, it is set to -1 and
        // then incremented to 0. Swiping left from 0 sets it to 5 and decrements to 4.
        videoViewA.setOnTouchListener(new SwipeTouchListener(Multiplae_Video_Screen_Two.this){
            public void onSwipeRight() {
                super.onSwipeRight();
                if (indexA == VideoPlaylist.paths.size() - 1){
                    indexA = -1;
                }
                indexA++;
                playVideo(indexA);
            }

            public void onSwipeLeft() {
                super.onSwipeLeft();
                if (indexA == 0){
                    indexA = VideoPlaylist.paths.size();
                }
                indexA--;
                playVideo(indexA);
            }

            // A plain touch on the video toggles that half's control strip.
            public void onTouch() {
                super.onTouch();
                showOrHide(endMenuA, handlerA, hideMenuARunnable);
            }
        });

        // Same swipe and touch handling for half B, using indexB and playVideo2.
        videoViewB.setOnTouchListener(new SwipeTouchListener(Multiplae_Video_Screen_Two.this){
            public void onSwipeRight() {
                super.onSwipeRight();
                if (indexB == VideoPlaylist.paths.size() - 1){
                    indexB = -1;
                }
                indexB++;

                playVideo2(indexB);
            }

            public void onSwipeLeft() {
                super.onSwipeLeft();
                if (indexB == 0){
                    indexB = VideoPlaylist.paths.size();
                }
                indexB--;
                playVideo2(indexB);

            }

            public void onTouch() {
                super.onTouch();
                showOrHide(endMenuB, handlerB, hideMenuBRunnable);
            }
        });
// Runs after all views are bound, since it replaces the layout params of the strips and buttons.
setLayLand();

        // Shown once each time the activity is created.
        SwapScreenToast swapToast = new SwapScreenToast(this);
        swapToast.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The progress Timers run on their own threads, so they are stopped with the screen.
        if (timerA != null) timerA.cancel();
        if (timerB != null) timerB.cancel();
    }
    /**
     * Sizes controls as fractions of a 1920 by 1080 reference using the real display pixels. On a
     * 1280 by 720 display the strip height is 720 * 108 / 1080 = 72 px and the play button is 1280
     * * 67 / 1920 = 44 by 720 * 68 / 1080 = 45 px.
     */
    public void setLayLand()
    {
        // One LayoutParams instance is shared by both strips, and the later ones by both halves'
        // buttons, so all of them get the same size.
        LinearLayout.LayoutParams menuParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,getResources().getDisplayMetrics().heightPixels*108/1080);
        endMenuA.setLayoutParams(menuParams);
        endMenuB.setLayoutParams(menuParams);

        LinearLayout.LayoutParams playButtonParams=new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*67/1920,getResources().getDisplayMetrics().heightPixels*68/1080);
        playlistBtnA.setLayoutParams(playButtonParams);
        playlistBtnB.setLayoutParams(playButtonParams);

        LinearLayout.LayoutParams muteButtonParams=new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*54/1920,getResources().getDisplayMetrics().heightPixels*44/1080);
        silentBtnA.setLayoutParams(muteButtonParams);
        unsilentBtnA.setLayoutParams(muteButtonParams);

        silentBtnB.setLayoutParams(muteButtonParams);
        unsilentBtnB.setLayoutParams(muteButtonParams);

    }
    /**
     * Converts milliseconds to a zero-padded "mm:ss"; minutes do not wrap at 60. Example: 125000
     * gives 2 minutes and 5 seconds, "02:05", and 3725000 gives "62:05". A value of -1 truncates
     * to "00:00".
     */
    public String formatTime(int time){
        String min ="";
        String sec ="";
        int minutes = time / (60 * 1000);
        int seconds = (time - minutes * 60 * 1000)/1000;
        min = minutes < 10 ? "0" + minutes : minutes + "";
        min += ":";
        sec = seconds < 10 ? "0" + seconds : seconds + "";
        return min + sec;
    }



    /**
     * Toggles the control strip. When it is visible it plays the exit animation and only becomes
     * GONE when that ends, so it still reads as VISIBLE during the animation. When it is hidden it
     * is shown and a single hide is scheduled. The hide runnables call back into this toggle
     * while the strip is visible.
     */
    public void showOrHide (final View layout, final Handler handler, final Runnable hideRunnable) {
        if (layout.getVisibility() == View.VISIBLE) {
            // Any running show animation is cleared so the exit animation starts from the current
            // state.
            layout.clearAnimation();
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.exit_screen_end);
            anim.setAnimationListener(new EmptyAnimationListener(){
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    layout.setVisibility(View.GONE);
                }
            });
            layout.startAnimation(anim);
        } else {
            layout.setVisibility(View.VISIBLE);
            layout.clearAnimation();
            layout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.on_screen_end));
            handler.removeCallbacks(hideRunnable);
            handler.postDelayed(hideRunnable, hideDelayMs);
        }
    }

    /**
     * No-op base listener so the exit animation only has to override onAnimationEnd.
     */
    class EmptyAnimationListener implements Animation.AnimationListener{
        @Override
        public void onAnimationStart(Animation animation) {}
        @Override
        public void onAnimationRepeat(Animation animation) {}
        @Override
        public void onAnimationEnd(Animation animation){}
    }

    /**
     * Each call sets the path and installs fresh prepared, completion and click listeners,
     * replacing those from the previous video. Playback, the auto-hide timer and the progress
     * Timer all begin only in onPrepared.
     */
    public void  playVideo(int index)
    {
        videoViewA.setVideoPath( VideoPlaylist.paths.get(index));

        videoViewA.requestFocus();

        videoViewA.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // The player is only available from here on; mute and unmute act on this captured
                // instance, and a mute tapped before now is applied here.
                playerA = mediaPlayer;
                if (unsilentBtnA.getVisibility() == View.VISIBLE) setVolumePercent(0, mediaPlayer);
                // The video's own width and height are handed to the view before playback starts.
                videoViewA.setWidth_video(playerA.getVideoWidth());
                videoViewA.setHeight_video(playerA.getVideoHeight());
                videoViewA.start();
                playlistBtnA.setImageResource(R.drawable.start_video_blueimg);
                // A stored position of zero means start from the beginning, so no seek is issued.
                if (seekPositionA != 0) videoViewA.seekTo(seekPositionA);
                // The pending hide is removed before posting, so a new video leaves exactly one
                // scheduled hide.
                handlerA.removeCallbacks(hideMenuARunnable);
                handlerA.postDelayed(hideMenuARunnable, hideDelayMs);
                durationA.setText(formatTime(videoViewA.getDuration()));// show duration
                // TimerTask runs off the UI thread, so it only posts message 1 and the handler
                // updates the views on the main thread. The previous prepare's Timer is cancelled.
                if (timerA != null) timerA.cancel();
                timerA = new Timer();
                // Delay 0 and period 1000 ms: the first progress refresh happens as soon as
                // playback starts, then once per second.
                timerA.schedule(new TimerTask() {
                    @Override
                    public void run(){
                        handlerA.sendEmptyMessage(1); //continuously send empty message to handler for update progress
                    }
                }, 0, 1000);
            }
        });

        videoViewA.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Completion resets the button image and the progress display; the Timer keeps
                // running, and the handler then shows values according to the player's position.
                playlistBtnA.setImageResource(R.drawable.push_video_btn);
                elapsedA.setText("00:00");
                progressBarA.setProgress(0);
            }
        });

        // A click anywhere on half A toggles its control strip.
        layoutA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOrHide(endMenuA, handlerA, hideMenuARunnable);
            }
        });
        // WRAP_CONTENT with CENTER_IN_PARENT lets the view size itself and sit centered inside its
        // RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoViewA.setLayoutParams(params);

    }


    /**
     * Same steps as playVideo for half B, using playerB, timerB, handlerB and seekPositionB.
     */
    public void  playVideo2(int index)
    {
        videoViewB.setVideoPath(  VideoPlaylist.paths.get(index));
        videoViewB.requestFocus();
        videoViewB.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                playerB = mediaPlayer;
                if (unsilentBtnB.getVisibility() == View.VISIBLE) setVolumePercent(0, mediaPlayer);
                videoViewB.setWidth_video(playerB.getVideoWidth());
                videoViewB.setHeight_video(playerB.getVideoHeight());
                videoViewB.start();
                playlistBtnB.setImageResource(R.drawable.start_video_blueimg);
                if (seekPositionB != 0) videoViewB.seekTo(seekPositionB);
                handlerB.removeCallbacks(hideMenuBRunnable);
                handlerB.postDelayed(hideMenuBRunnable, hideDelayMs);
                durationB.setText(formatTime(videoViewB.getDuration()));// show duration
                if (timerB != null) timerB.cancel();
                timerB = new Timer();
                timerB.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handlerB.sendEmptyMessage(1); //continuously send empty message to handler for update progress
                    }
                }, 0, 1000);
            }
        });

        videoViewB.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                playlistBtnB.setImageResource(R.drawable.push_video_btn);
                elapsedB.setText("00:00");
                progressBarB.setProgress(0);
            }
        });

        layoutB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOrHide(endMenuB, handlerB, hideMenuBRunnable);
            }
        });


        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoViewB.setLayoutParams(params);

    }

    /**
     * The play button toggles on isPlaying and swaps its image to match. The mute buttons swap
     * visibility even when the player is not yet prepared; the visible unsilent button is what
     * each onPrepared reads to apply the mute then.
     */
    @Override
    public void onClick(View v) {
    switch (v.getId())
    {
        case R.id.a_video_plylist_btn:
            if (videoViewA.isPlaying()){
                videoViewA.pause();
                playlistBtnA.setImageResource(R.drawable.push_video_btn);
            }else {
                videoViewA.start();
                playlistBtnA.setImageResource(R.drawable.start_video_blueimg);
            }
            break;
        case R.id.a_video_silent_btn:

            setVolumePercent(0,playerA);
            silentBtnA.setVisibility(View.GONE);
            unsilentBtnA.setVisibility(View.VISIBLE);
            break;
        case R.id.a_video_unsilent_btn:

            setVolumePercent(100,playerA);
            silentBtnA.setVisibility(View.VISIBLE);
            unsilentBtnA.setVisibility(View.GONE);
            break;

        case R.id.b_video_plylist_btn:
            if (videoViewB.isPlaying()){
                videoViewB.pause();
                playlistBtnB.setImageResource(R.drawable.push_video_btn);
            }else {
                videoViewB.start();
                playlistBtnB.setImageResource(R.drawable.start_video_blueimg);
            }
            break;
        case R.id.b_video_silent_btn:

            setVolumePercent(0,playerB);
            silentBtnB.setVisibility(View.GONE);
            unsilentBtnB.setVisibility(View.VISIBLE);
            break;
        case R.id.b_video_unsilent_btn:

            setVolumePercent(100,playerB);
            silentBtnB.setVisibility(View.VISIBLE);
            unsilentBtnB.setVisibility(View.GONE);
            break;
    }
    }
    // maps a 0..100 percentage onto a logarithmic player volume
    private void setVolumePercent(int percent, MediaPlayer mediaPlayer) {
        if (mediaPlayer == null) return;
        int volume = 100 - percent;
        float log1 = 0.0f;
        // The guard skips log(0), which is negative infinity, so percent 100 maps to full volume.
        if (volume > 0) {
            log1=(float)(Math.log(volume)/Math.log(100));
        }
        log1 = 1.0f - log1;
        mediaPlayer.setVolume(log1, log1);
    }




}
