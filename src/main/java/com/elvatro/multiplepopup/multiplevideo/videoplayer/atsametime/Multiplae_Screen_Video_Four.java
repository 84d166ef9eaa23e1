/*
 * Runs four clips side by side in a landscape activity, each screen (A to D) holding its own index
 * into paths, first taken from SelectionState.selectedPositions in onCreate and later stepped by
 * swipes with wrap-around. Each playVideo method loads a path and installs listeners; on prepare
 * the player starts and a one-second Timer sends message 1 to that screen's Handler, which
 * refreshes the time text and seek bar on the activity's thread. A tap toggles the screen's end
 * menu through showOrHide, which posts the screen's hide runnable so the menu toggles back after
 * menuHideDelay ms, and dragging a seek bar holds that timeout off. Vertical drags on the light
 * and volume panes change screen brightness and the music stream volume in small steps, while the
 * mute buttons set per-player volume through setPlayerVolume. onDestroy cancels the four Timers.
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

import static unnamed.VideoPlaylist.paths;

/**
 * Plays four clips from VideoPlaylist.paths at once, as screens A to D. Each screen has its own handler,
 * menu, seek bar and mute buttons. Only the A and B panes carry the brightness and volume gesture
 * listeners.
 */
public class Multiplae_Screen_Video_Four extends Activity implements View.OnClickListener {
    /**
     * One view per screen; the A to D suffix ties each to the handler, hide runnable, timer,
     * player, index and widgets with the same letter.
     */
    Multi_Pale_Screen_Adepter videoViewA, videoViewB, videoViewC, videoViewD;
    ImageView playlistBtnA, playlistBtnB, playlistBtnC, playlistBtnD;
    /**
     * onClick swaps each pair's visibility, and onPrepared reads whether silentOffBtn is visible
     * to decide if a newly prepared player starts muted.
     */
    ImageView silentBtnA, silentBtnB, silentBtnC, silentBtnD, silentOffBtnA, silentOffBtnB, silentOffBtnC, silentOffBtnD;
    TextView positionTextA, durationTextA, positionTextB, durationTextB, positionTextC, durationTextC, positionTextD, durationTextD;
    SeekBar progressBarA, progressBarB, progressBarC, progressBarD;
    /**
     * Milliseconds a shown end menu waits before its hide runnable toggles it off;
     * onStopTrackingTouch restarts the same wait when a seek drag ends.
     */
    int menuHideDelay = 5000;// $$$$$$$ 5 secconde menu rakhla u chee $$$$$$$$
    View endMenuA, endMenuB, endMenuC, endMenuD;

    /**
     * Adjusts brightness in steps: each mostly vertical move beyond touchSlopSmall calls lightDown
     * or lightUp with the distance since the last step, then moves the reference point to the
     * finger, so the change follows the finger incrementally. A downward drag (positive y delta)
     * dims and an upward drag brightens.
     */
    private View.OnTouchListener brightnessTouchListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    touchStartX = x;
                    touchStartY = y;
                    touchStartXInt = (int) x;
                    touchStartYInt = (int) y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float currentX = x - touchStartX;
                    float currentY = y - touchStartY;
                    float x2 = Math.abs(currentX);
                    float y2 = Math.abs(currentY);
                    // A move past the slop on both axes counts as diagonal and is consumed without
                    // changing brightness or moving the reference point.
                    if (x2 > touchSlopSmall && y2 > touchSlopSmall) {
                        return true;
                    }
                    // Mostly vertical move. With a slop of 3 px, a drag from y 100 to y 130 with x
                    // unchanged gives y2 30, so lightDown(30) runs and the reference resets to y
                    // 130.
                    if (x2 < touchSlopSmall && y2 > touchSlopSmall) {
                        if (currentY > 0) lightDown(y2); else lightUp(y2);
                        touchStartX = x;
                        touchStartY = y;
                    }
                    // Mostly horizontal moves only shift the reference point, so a later vertical
                    // drag is measured from here and not from the press.
                    if (x2 > touchSlopSmall && y2 < touchSlopSmall) {
                        touchStartX = x;
                        touchStartY = y;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (Math.abs(x - touchStartXInt) <= touchSlopSmall && Math.abs(y - touchStartYInt) <= touchSlopSmall) {
                    }
                    // Release clears the reference; the next ACTION_DOWN sets it afresh.
                    touchStartX = touchStartY = 0;
                    touchStartXInt = 0;
                    break;
            }
            return true;
        }
    };
    /**
     * These four fields are shared by brightnessTouchListener and volumeTouchListener, so a press
     * on any light or volume pane replaces the reference point used by both.
     */
    float touchStartX; // 滑动起始x坐标、touch move事件中使用
    float touchStartY; // 滑动起始y坐标、touch move事件中使用
    int touchStartXInt; // 滑动起始x坐标、touch up事件中使用
    int touchStartYInt; // 滑动起始y坐标、touch up事件中使用
    /**
     * Set in onCreate and used only by volumeDown and volumeUp on the music stream.
     */
    AudioManager audioManager;
    float screenRange;  // 用于计算亮度、音量大小
    int touchSlopSmall; // 做亮度调节时的滑动幅度阈值（避免无意中的手势改变）
    int touchSlopLarge; // 做音量调节时的滑动幅度阈值（避免无意中的手势改变）
    float displayScale;
    /**
     * Shown by volumeDown and volumeUp with the new volume as a percentage.
     */
    VolumeToast volumeIndicator;
    /**
     * Shown by lightDown and lightUp with the new brightness as a percentage.
     */
    BrightnessIndicator brightnessIndicator;
    /**
     * Toggles only while the menu is still visible, so if the user already hid it the delayed run
     * does nothing and never reopens it.
     */
    Runnable hideMenuARunnable = new Runnable() {
        public void run() {
            if (endMenuA.getVisibility() == View.VISIBLE) showOrHide(endMenuA, handlerA, hideMenuARunnable);
        }
    };
    /**
     * Created with no Looper argument while the activity is built, so it handles messages on the
     * activity's thread; that lets the Timer thread's message 1 update widgets safely. Message 1
     * refreshes the position text, progress and buffer; message 2 toggles the end menu.
     */
    Handler handlerA = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == 1) {
                int position = videoViewA.getCurrentPosition();
                // A position of 0 or less is treated as not yet playing and shows 00:00 with an
                // empty bar.
                if (position > 0) {
                    positionTextA.setText(formatTime(videoViewA.getCurrentPosition()));
                    // Progress is a percentage of duration: 30000 ms into a 120000 ms clip gives
                    // 30000 * 100 / 120000 = 25.
                    progressBarA.setProgress(videoViewA.getCurrentPosition() * 100 / videoViewA.getDuration());
                    // Within the last 100 ms the display already resets to 00:00 and 0, matching
                    // what onCompletion shows.
                    if (videoViewA.getCurrentPosition() > videoViewA.getDuration() - 100) {
                        positionTextA.setText("00:00");
                        progressBarA.setProgress(0);
                    }
                    // The secondary track shows the buffered share, also as 0 to 100.
                    progressBarA.setSecondaryProgress(videoViewA.getBufferPercentage());
                } else {
                    positionTextA.setText("00:00");
                    progressBarA.setProgress(0);
                }
            } else if (what == 2) {
                showOrHide(endMenuA, handlerA, hideMenuARunnable);
            }
        }
    };
    LinearLayout lightPaneA, lightPaneB, volumePaneA, volumePaneB;
    /**
     * Maps the 0 to 100 bar onto screen A's timeline and keeps the end menu open while the user
     * drags.
     */
    SeekBar.OnSeekBarChangeListener seekListenerA = new SeekBar.OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags seek; the handler's own setProgress calls arrive with fromUser
            // false, so the once-a-second refresh never triggers a seek.
            if (fromUser) {
                // Example: progress 40 on a 90000 ms clip seeks to 90000 * 40 / 100 = 36000 ms;
                // multiplying before dividing keeps precision the integer percentage would lose.
                int newPosition = videoViewA.getDuration() * progress / 100;
                videoViewA.seekTo(newPosition);
            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {

            // The pending hide is cancelled while dragging so the menu holding this seek bar stays
            // on screen.
            handlerA.removeCallbacks(hideMenuARunnable);
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            // The full menuHideDelay starts again from the moment the drag ends.
            handlerA.postDelayed(hideMenuARunnable, menuHideDelay);
        }
    };
    /**
     * Each is set in its screen's onPrepared and stays null until the first prepare, which
     * setPlayerVolume checks before use.
     */
    MediaPlayer playerA, playerB, playerC, playerD;
    /**
     * Each screen's one-second progress Timer; replaced on every prepare and cancelled in
     * onDestroy.
     */
    Timer timerA, timerB, timerC, timerD;
    /**
     * Same as seekListenerA, for screen B's view, handler and hide runnable.
     */
    SeekBar.OnSeekBarChangeListener seekListenerB = new SeekBar.OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                int newPosition = videoViewB.getDuration() * progress / 100;
                videoViewB.seekTo(newPosition);
            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
            handlerB.removeCallbacks(hideMenuBRunnable);
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            handlerB.postDelayed(hideMenuBRunnable, menuHideDelay);
        }
    };
    /**
     * Same guard as hideMenuARunnable, for screen B's menu.
     */
    Runnable hideMenuBRunnable = new Runnable() {
        public void run() {
            if (endMenuB.getVisibility() == View.VISIBLE) showOrHide(endMenuB, handlerB, hideMenuBRunnable);
        }
    };
    /**
     * Same messages as handlerA, applied to screen B's widgets.
     */
    Handler handlerB = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == 1) {
                int position = videoViewB.getCurrentPosition();
                if (position > 0) {
                    positionTextB.setText(formatTime(videoViewB.getCurrentPosition()));
                    progressBarB.setProgress(videoViewB.getCurrentPosition() * 100 / videoViewB.getDuration());
                    if (videoViewB.getCurrentPosition() > videoViewB.getDuration() - 100) {
                        positionTextB.setText("00:00");
                        progressBarB.setProgress(0);
                    }
                    progressBarB.setSecondaryProgress(videoViewB.getBufferPercentage());
                } else {
                    positionTextB.setText("00:00");
                    progressBarB.setProgress(0);
                }
            } else if (what == 2) {
                showOrHide(endMenuB, handlerB, hideMenuBRunnable);
            }
        }
    };
    /**
     * Screen B's current index into paths; set in onCreate, then stepped by swipes.
     */
    int playlistIndexB = 0;
    /**
     * Same as seekListenerA, for screen C.
     */
    SeekBar.OnSeekBarChangeListener seekListenerC = new SeekBar.OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                int newPosition = videoViewC.getDuration() * progress / 100;
                videoViewC.seekTo(newPosition);
            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
            handlerC.removeCallbacks(hideMenuCRunnable);
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            handlerC.postDelayed(hideMenuCRunnable, menuHideDelay);
        }
    };
    /**
     * Same guard as hideMenuARunnable, for screen C's menu.
     */
    Runnable hideMenuCRunnable = new Runnable() {
        public void run() {
            if (endMenuC.getVisibility() == View.VISIBLE) showOrHide(endMenuC, handlerC, hideMenuCRunnable);
        }
    };
    /**
     * Same messages as handlerA, applied to screen C's widgets.
     */
    Handler handlerC = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == 1) {
                int position = videoViewC.getCurrentPosition();
                if (position > 0) {
                    positionTextC.setText(formatTime(videoViewC.getCurrentPosition()));
                    progressBarC.setProgress(videoViewC.getCurrentPosition() * 100 / videoViewC.getDuration());
                    if (videoViewC.getCurrentPosition() > videoViewC.getDuration() - 100) {
                        positionTextC.setText("00:00");
                        progressBarC.setProgress(0);
                    }
                    progressBarC.setSecondaryProgress(videoViewC.getBufferPercentage());
                } else {
                    positionTextC.setText("00:00");
                    progressBarC.setProgress(0);
                }
            } else if (what == 2) {
                showOrHide(endMenuC, handlerC, hideMenuCRunnable);
            }
        }
    };
    /**
     * Same as seekListenerA, for screen D.
     */
    SeekBar.OnSeekBarChangeListener seekListenerD = new SeekBar.OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                int newPosition = videoViewD.getDuration() * progress / 100;
                videoViewD.seekTo(newPosition);
            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
            handlerD.removeCallbacks(hideMenuDRunnable);
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            handlerD.postDelayed(hideMenuDRunnable, menuHideDelay);
        }
    };
    /**
     * Container per screen; the click listener set on it in each playVideo method toggles that
     * screen's menu.
     */
    LinearLayout paneA, paneB, paneC, paneD;
    /**
     * Same guard as hideMenuARunnable, for screen D's menu.
     */
    Runnable hideMenuDRunnable = new Runnable() {
        public void run() {
            if (endMenuD.getVisibility() == View.VISIBLE) showOrHide(endMenuD, handlerD, hideMenuDRunnable);
        }
    };
    /**
     * Same messages as handlerA, applied to screen D's widgets.
     */
    Handler handlerD = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == 1) {
                int position = videoViewD.getCurrentPosition();
                if (position > 0) {
                    positionTextD.setText(formatTime(videoViewD.getCurrentPosition()));
                    progressBarD.setProgress(videoViewD.getCurrentPosition() * 100 / videoViewD.getDuration());
                    if (videoViewD.getCurrentPosition() > videoViewD.getDuration() - 100) {
                        positionTextD.setText("00:00");
                        progressBarD.setProgress(0);
                    }
                    progressBarD.setSecondaryProgress(videoViewD.getBufferPercentage());
                } else {
                    positionTextD.setText("00:00");
                    progressBarD.setProgress(0);
                }
            } else if (what == 2) {
                showOrHide(endMenuD, handlerD, hideMenuDRunnable);
            }
        }
    };
    /**
     * Screen C's and D's current indexes into paths, set in onCreate and stepped by swipes.
     */
    int playlistIndexC = 0;
    int playlistIndexD = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.video_player_four);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        displayScale = DisplayUtil.getDisplayScale(this);
        // The brightness slop is 1 dp and the volume slop 10 dp, so volume needs a longer drag
        // before it reacts.
        touchSlopSmall = DisplayUtil.dpToPx(this, 1);
        touchSlopLarge = DisplayUtil.dpToPx(this, 10);
        volumeIndicator = new VolumeToast(this);
        brightnessIndicator = new BrightnessIndicator(this);
        lightPaneA = findViewById(R.id.lenear_screen_lighting_a);
        lightPaneA.setOnTouchListener(brightnessTouchListener);
        lightPaneB = findViewById(R.id.lenear_screen_lighting_b);
        lightPaneB.setOnTouchListener(brightnessTouchListener);
        volumePaneA = findViewById(R.id.video_playlist_voly_a);
        volumePaneA.setOnTouchListener(volumeTouchListener);
        volumePaneB = findViewById(R.id.video_playlist_voly_b);
        volumePaneB.setOnTouchListener(volumeTouchListener);

        paneA = findViewById(R.id.a_screen_lenear);
        paneB = findViewById(R.id.b_screen_lenear);
        paneC = findViewById(R.id.c_screen_lenear);
        paneD = findViewById(R.id.d_screen_lenear);

        videoViewA = findViewById(R.id.a_screen_video_adep);
        playlistBtnA = findViewById(R.id.a_video_plylist_btn);
        playlistBtnA.setOnClickListener(this);
        silentBtnA = findViewById(R.id.a_video_silent_btn);
        silentBtnA.setOnClickListener(this);
        silentOffBtnA = findViewById(R.id.a_video_unsilent_btn);
        silentOffBtnA.setOnClickListener(this);
        positionTextA = findViewById(R.id.a_video_watching);
        durationTextA = findViewById(R.id.a_video_full_timing);
        progressBarA = findViewById(R.id.a_video_sekbar_show);
        progressBarA.setOnSeekBarChangeListener(seekListenerA);
        endMenuA = findViewById(R.id.a_screen_end_menu);
        // Divisor for every brightness and volume step; it is set here before any touch can reach
        // the panes.
        screenRange = DisplayUtil.getScreenRange(this);
        videoViewB = findViewById(R.id.b_screen_video_adep);
        playlistBtnB = findViewById(R.id.b_video_plylist_btn);
        playlistBtnB.setOnClickListener(this);
        silentBtnB = findViewById(R.id.b_video_silent_btn);
        silentBtnB.setOnClickListener(this);
        silentOffBtnB = findViewById(R.id.b_video_unsilent_btn);
        silentOffBtnB.setOnClickListener(this);
        positionTextB = findViewById(R.id.b_video_watching);
        durationTextB = findViewById(R.id.b_video_full_timing);
        progressBarB = findViewById(R.id.b_video_sekbar_show);
        progressBarB.setOnSeekBarChangeListener(seekListenerB);
        endMenuB = findViewById(R.id.b_screen_end_menu);
        videoViewC = findViewById(R.id.c_screen_video_adep);
        playlistBtnC = findViewById(R.id.c_video_plylist_btn);
        playlistBtnC.setOnClickListener(this);
        silentBtnC = findViewById(R.id.c_video_silent_btn);
        silentBtnC.setOnClickListener(this);
        silentOffBtnC = findViewById(R.id.c_video_unsilent_btn);
        silentOffBtnC.setOnClickListener(this);
        positionTextC = findViewById(R.id.c_video_watching);
        durationTextC = findViewById(R.id.c_video_full_timing);
        progressBarC = findViewById(R.id.c_video_sekbar_show);
        progressBarC.setOnSeekBarChangeListener(seekListenerC);
        endMenuC = findViewById(R.id.c_screen_end_menu);
        videoViewD = findViewById(R.id.d_screen_video_adep);
        playlistBtnD = findViewById(R.id.d_video_plylist_btn);
        playlistBtnD.setOnClickListener(this);
        silentBtnD = findViewById(R.id.d_video_silent_btn);
        silentBtnD.setOnClickListener(this);
        silentOffBtnD = findViewById(R.id.d_video_unsilent_btn);
        silentOffBtnD.setOnClickListener(this);
        positionTextD = findViewById(R.id.d_video_watching);
        durationTextD = findViewById(R.id.d_video_full_timing);
        progressBarD = findViewById(R.id.d_video_sekbar_show);
        progressBarD.setOnSeekBarChangeListener(seekListenerD);
        endMenuD = findViewById(R.id.d_screen_end_menu);
        // Needs at least four selected positions, one per screen. Each one is an index into
        // VideoPlaylist.paths.
        playlistIndexA = SelectionState.selectedPositions.get(0);
        // All four screens' views are bound above before any playVideo call, because each call and
        // its onPrepared use that screen's widgets.
        playVideo(playlistIndexA);
        playlistIndexB = SelectionState.selectedPositions.get(1);
        playVideo2(playlistIndexB);
        playlistIndexC = SelectionState.selectedPositions.get(2);
        playVideo3(playlistIndexC);
        playlistIndexD = SelectionState.selectedPositions.get(3);
        playVideo4(playlistIndexD);
        // Swipe right steps forward and swipe left back through paths with wrap-around; a plain
        // touch toggles the end menu.
        videoViewA.setOnTouchListener(new SwipeTouchListener(this) {
            @Override
            public void onSwipeRight() {

                super.onSwipeRight();
                // At the last index the value is set to -1 so the increment lands on 0: with 5
                // paths, index 4 becomes 0.
                if (playlistIndexA == paths.size() - 1) {
                    playlistIndexA = -1;
                }
                playlistIndexA++;
                playVideo(playlistIndexA);
            }

            @Override
            public void onSwipeLeft() {

                super.onSwipeLeft();
                // At 0 the value is set to size so the decrement lands on the last index: with 5
                // paths, 0 becomes 4.
                if (playlistIndexA == 0) {
                    playlistIndexA = paths.size();
                }
                playlistIndexA--;
                playVideo(playlistIndexA);
            }

            @Override
            public void onTouch() {
                super.onTouch();
                showOrHide(endMenuA, handlerA, hideMenuARunnable);
            }
        });

        // Same wrap-around stepping as screen A, driving playlistIndexB and playVideo2.
        videoViewB.setOnTouchListener(new SwipeTouchListener(this) {
            @Override
            public void onSwipeRight() {

                super.onSwipeRight();
                if (playlistIndexB == paths.size() - 1) {
                    playlistIndexB = -1;
                }
                playlistIndexB++;
                playVideo2(playlistIndexB);
            }

            @Override
            public void onSwipeLeft() {

                super.onSwipeLeft();
                if (playlistIndexB == 0) {
                    playlistIndexB = paths.size();
                }
                playlistIndexB--;
                playVideo2(playlistIndexB);
            }

            @Override
            public void onTouch() {
                super.onTouch();
                showOrHide(endMenuB, handlerB, hideMenuBRunnable);
            }
        });

        // Same wrap-around stepping as screen A, driving playlistIndexC and playVideo3.
        videoViewC.setOnTouchListener(new SwipeTouchListener(this) {
            @Override
            public void onSwipeRight() {

                super.onSwipeRight();
                if (playlistIndexC == paths.size() - 1) {
                    playlistIndexC = -1;
                }
                playlistIndexC++;
                playVideo3(playlistIndexC);
            }

            @Override
            public void onSwipeLeft() {

                super.onSwipeLeft();
                if (playlistIndexC == 0) {
                    playlistIndexC = paths.size();
                }
                playlistIndexC--;
                playVideo3(playlistIndexC);
            }

            @Override
            public void onTouch() {
                super.onTouch();
                showOrHide(endMenuC, handlerC, hideMenuCRunnable);
            }
        });
        // Same wrap-around stepping as screen A, driving playlistIndexD and playVideo4.
        videoViewD.setOnTouchListener(new SwipeTouchListener(this) {
            @Override
            public void onSwipeRight() {

                super.onSwipeRight();
                if (playlistIndexD == paths.size() - 1) {
                    playlistIndexD = -1;
                }
                playlistIndexD++;
                playVideo4(playlistIndexD);
            }

            @Override
            public void onSwipeLeft() {

                super.onSwipeLeft();
                if (playlistIndexD == 0) {
                    playlistIndexD = paths.size();
                }
                playlistIndexD--;
                playVideo4(playlistIndexD);
            }


            @Override
            public void onTouch() {
                super.onTouch();
                showOrHide(endMenuD, handlerD, hideMenuDRunnable);
            }
        });
        // Runs after every view is bound, since it sets layout params on the menus and buttons of
        // all four screens.
        setLayLand();
        new SwapScreenToast(this).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The progress Timers run on their own threads, so they are stopped with the screen.
        if (timerA != null) timerA.cancel();
        if (timerB != null) timerB.cancel();
        if (timerC != null) timerC.cancel();
        if (timerD != null) timerD.cancel();
    }

    /**
     * Scales sizes from a 1920 x 1080 reference to the real display with integer division. On a
     * 1280 x 720 screen each menu is 108 * 720 / 1080 = 72 px high.
     */
    public void setLayLand() {

        LinearLayout.LayoutParams menuParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                108 * getResources().getDisplayMetrics().heightPixels / 1080);
        // One params object is shared by all four menus.
        endMenuA.setLayoutParams(menuParams);
        endMenuB.setLayoutParams(menuParams);
        endMenuC.setLayoutParams(menuParams);
        endMenuD.setLayoutParams(menuParams);
        // Play button: on 1280 x 720 this is 67 * 1280 / 1920 = 44 px wide and 68 * 720 / 1080 =
        // 45 px high.
        LinearLayout.LayoutParams playButtonParams = new LinearLayout.LayoutParams(67 * getResources().getDisplayMetrics().widthPixels / 1920,
                68 * getResources().getDisplayMetrics().heightPixels / 1080);
        playlistBtnA.setLayoutParams(playButtonParams);
        playlistBtnB.setLayoutParams(playButtonParams);
        playlistBtnC.setLayoutParams(playButtonParams);
        playlistBtnD.setLayoutParams(playButtonParams);
        // Mute buttons: on 1280 x 720 this is 54 * 1280 / 1920 = 36 px by 44 * 720 / 1080 = 29 px,
        // shared by all eight.
        LinearLayout.LayoutParams muteButtonParams = new LinearLayout.LayoutParams(54 * getResources().getDisplayMetrics().widthPixels / 1920,
                44 * getResources().getDisplayMetrics().heightPixels / 1080);
        silentBtnA.setLayoutParams(muteButtonParams);
        silentOffBtnA.setLayoutParams(muteButtonParams);
        silentBtnB.setLayoutParams(muteButtonParams);
        silentOffBtnB.setLayoutParams(muteButtonParams);
        silentBtnC.setLayoutParams(muteButtonParams);
        silentOffBtnC.setLayoutParams(muteButtonParams);
        silentBtnD.setLayoutParams(muteButtonParams);
        silentOffBtnD.setLayoutParams(muteButtonParams);


    }


// $$$$$$$$$$$$$$$$$$$$$$$$$$$$$ To hndal volume touch $$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$

    private View.OnTouchListener volumeTouchListener = new View.OnTouchListener() {
        // Same stepwise scheme as brightnessTouchListener, but it uses touchSlopLarge and calls
        // volumeDown on a downward drag and volumeUp on an upward one.
        public boolean onTouch(View v, MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    touchStartX = x;
                    touchStartY = y;
                    touchStartXInt = (int) x;
                    touchStartYInt = (int) y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float currentX = x - touchStartX;
                    float currentY = y - touchStartY;
                    float x2 = Math.abs(currentX);
                    float y2 = Math.abs(currentY);
                    // Diagonal moves past the larger slop on both axes are consumed without any
                    // volume change.
                    if (x2 > touchSlopLarge && y2 > touchSlopLarge) {
                        return true;
                    }
                    // Only here does the volume change; the reference then moves so the next step
                    // measures from the current finger position.
                    if (x2 < touchSlopLarge && y2 > touchSlopLarge) {
                        if (currentY > 0) volumeDown(y2); else volumeUp(y2);
                        touchStartX = x;
                        touchStartY = y;
                    }
                    if (x2 > touchSlopLarge && y2 < touchSlopLarge) {
                        touchStartX = x;
                        touchStartY = y;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (Math.abs(x - touchStartXInt) <= touchSlopLarge && Math.abs(y - touchStartYInt) <= touchSlopLarge) {
                    }
                    touchStartX = touchStartY = 0;
                    touchStartXInt = 0;
                    break;
            }
            return true;
        }
    };

    // $$$$$$$$$$$$$$$$$$$$$$$$$$$$$ To hndal brightness and volume work $$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$
    public void lightDown(float distanceY) {
        // The change is 3 * 255 * distance / screenRange, so a drag of a third of screenRange
        // covers the whole 0 to 255 range. Example: screenRange 1000 and a 40 px step give 255 *
        // 0.04 * 3 = 30.6, truncated to 30.
        int cur = BrightnessUtil.getLightness(this) - (int) (255 * (distanceY / screenRange) * 3);
        // The unclamped value goes to BrightnessUtil.setLightness; only the percentage shown below
        // is clamped.
        BrightnessUtil.setLightness(this, cur);
        // Shown as a percentage clamped at 0: cur 128 shows 128 * 100 / 255 = 50.
        brightnessIndicator.show((cur > 0 ? cur : 0) * 100 / 255);
    }

    public void lightUp(float distanceY) {
        // Same scale as lightDown, added instead of subtracted.
        int cur = BrightnessUtil.getLightness(this) + (int) (255 * (distanceY / screenRange) * 3);
        BrightnessUtil.setLightness(this, cur);
        // Clamped at 255 for display, so anything above shows 100.
        brightnessIndicator.show((cur < 255 ? cur : 255) * 100 / 255);
    }

    public void volumeDown(float distanceY) {
        int max_volume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Scales the max volume the same way: max 15, screenRange 1000 and a 50 px step give 15 *
        // 0.05 * 3 = 2.25, truncated to 2. A 20 px step gives 0.9, truncated to 0, so it changes
        // nothing.
        int offset = (int) (max_volume * (distanceY / screenRange) * 3);
        int newVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - offset;
        // Clamped to 0 before it is set and shown.
        int index = newVolume > 0 ? newVolume : 0;
        // Flags 0 asks AudioManager for no system volume UI; volumeIndicator is shown instead.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        volumeIndicator.show(index * 100 / max_volume);
    }

    public void volumeUp(float distanceY) {
        int max_volume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Same offset as volumeDown; the result is capped at the stream maximum.
        int offset = (int) (max_volume * (distanceY / screenRange) * 3);
        int newVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + offset;
        int index = newVolume < max_volume ? newVolume : max_volume;
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        // Example: index 9 of max 15 shows 9 * 100 / 15 = 60.
        volumeIndicator.show(index * 100 / max_volume);
    }

    /**
     * When nonzero, onPrepared seeks to this millisecond position right after start; 0 means play
     * from the beginning.
     */
    int resumePositionA, resumePositionB, resumePositionC, resumePositionD;
    /**
     * Screen A's current index into paths, set from selectedPositions.get(0) in onCreate before
     * the first playVideo.
     */
    int playlistIndexA = 0;

    public String formatTime(int time) {

        // Minutes are not wrapped into hours. Example: 754000 ms gives 12 and 34, so 12:34; 65000
        // gives 01:05; 3725000 gives 62:05.
        int minute = time / 60000;
        int second = (time - (minute * 60 * 1000)) / 1000;
        String minuteStr = (minute >= 10 ? "" : "0");
        minuteStr += minute + ":";
        minuteStr += second < 10 ? "0" + second : second;
        return minuteStr;
    }

    /**
     * Toggles a menu. The runnable passed in calls this method again while the menu is visible,
     * so the auto-hide is another toggle after menuHideDelay.
     */
    public void showOrHide(final View view, Handler handler, Runnable hidemenu) {

        if (view.getVisibility() == View.VISIBLE) {
            // Clearing first stops a running enter animation so the exit animation starts from the
            // current state.
            view.clearAnimation();
            Animation animExit = AnimationUtils.loadAnimation(this, R.anim.exit_screen_end);
            // GONE is set only when the exit animation ends; until then the view still reports
            // VISIBLE, so a second toggle during the animation takes this branch again.
            animExit.setAnimationListener(new EmptyAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {

                    super.onAnimationEnd(animation);
                    view.setVisibility(View.GONE);
                }
            });
            view.startAnimation(animExit);
        } else {
            // Made visible before animating so the enter animation is seen.
            view.setVisibility(View.VISIBLE);
            view.clearAnimation();
            Animation animEnter = AnimationUtils.loadAnimation(this, R.anim.on_screen_end);// ****  on_screen_end ahe anim inside(XML) $$$$
            view.startAnimation(animEnter);
            // Removing before posting leaves at most one pending hide per screen, so each show
            // restarts the full menuHideDelay countdown.
            handler.removeCallbacks(hidemenu);
            handler.postDelayed(hidemenu, menuHideDelay);
        }
    }


    /**
     * Loads the path at index into screen A. The index must lie in 0 to size - 1. Each call
     * replaces the prepared, completion and pane click listeners.
     */
    public void playVideo(int index) {
        // paths.get throws if index is outside the list, so callers pass either a selected
        // position or an index already wrapped by the swipe code.
        videoViewA.setVideoPath(paths.get(index));
        videoViewA.requestFocus();
        videoViewA.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            public void onPrepared(MediaPlayer mp) {
                // Captured here for setPlayerVolume. Before the first prepare this field is still
                // null, so a mute tapped before then is applied here.
                playerA = mp;
                if (silentOffBtnA.getVisibility() == View.VISIBLE) setPlayerVolume(0, mp);
                videoViewA.setWidth_video(mp.getVideoWidth());
                videoViewA.setHeight_video(mp.getVideoHeight());
                // Playback starts before any resume seek, so the seek moves a clip that is already
                // running.
                videoViewA.start();
                playlistBtnA.setImageResource(R.drawable.start_video_blueimg);//**** play button sathi image ahe $$$$$$$
                if (resumePositionA != 0) {
                    videoViewA.seekTo(resumePositionA);
                }
                // Each prepare re-arms the menu timeout; if the menu is hidden the runnable's
                // visibility check makes it do nothing.
                handlerA.removeCallbacks(hideMenuARunnable);
                handlerA.postDelayed(hideMenuARunnable, menuHideDelay);
                durationTextA.setText(formatTime(videoViewA.getDuration()));
                // Every prepare, including after each swipe, cancels this screen's previous Timer
                // and starts a new one.
                if (timerA != null) timerA.cancel();
                timerA = new Timer();
                // Runs at once and then every 1000 ms on the Timer's own thread, so the task only
                // sends message 1 and leaves widget changes to handlerA.
                timerA.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handlerA.sendEmptyMessage(1);//**** new handlerA h message deat tr hamikha time dakhvel v time progres vadel $$$$$$$
                    }
                }, 0, 1000);
            }
        });

        // Resets the button image and time display when the clip ends; the clip does not advance
        // to the next path.
        videoViewA.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                playlistBtnA.setImageResource(R.drawable.push_video_btn);
                positionTextA.setText("00:00");
                progressBarA.setProgress(0);
            }
        });

        paneA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showOrHide(endMenuA, handlerA, hideMenuARunnable);
            }
        });


        // New params on each call centre the view in its parent with wrap_content size;
        // CENTER_IN_PARENT takes effect only when the parent is a RelativeLayout.
        final RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rp.addRule(RelativeLayout.CENTER_IN_PARENT);//***** same as android:layout_centerInParent="true" $$$$$$$
        videoViewA.setLayoutParams(rp);
    }

    /**
     * Same steps as playVideo for screen B; the index must lie in 0 to size - 1 and each call
     * replaces screen B's listeners.
     */
    public void playVideo2(int index) {
        videoViewB.setVideoPath(paths.get(index));
        videoViewB.requestFocus();
        videoViewB.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // Kept for setPlayerVolume; a mute tapped before this prepare is applied here
                // because silentOffBtnB is visible.
                playerB = mp;
                if (silentOffBtnB.getVisibility() == View.VISIBLE) setPlayerVolume(0, mp);
                videoViewB.setWidth_video(mp.getVideoWidth());
                videoViewB.setHeight_video(mp.getVideoHeight());
                videoViewB.start();
                playlistBtnB.setImageResource(R.drawable.start_video_blueimg);
                if (resumePositionB != 0) {
                    videoViewB.seekTo(resumePositionB);
                }
                handlerB.removeCallbacks(hideMenuBRunnable);
                handlerB.postDelayed(hideMenuBRunnable, menuHideDelay);
                durationTextB.setText(formatTime(videoViewB.getDuration()));
                // The previous Timer is cancelled first so that at most one screen B Timer sends
                // messages.
                if (timerB != null) timerB.cancel();
                timerB = new Timer();
                timerB.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handlerB.sendEmptyMessage(1);
                    }
                }, 0, 1000);
            }
        });

        videoViewB.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                playlistBtnB.setImageResource(R.drawable.push_video_btn);
                positionTextB.setText("00:00");
                progressBarB.setProgress(0);
            }
        });

        paneB.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showOrHide(endMenuB, handlerB, hideMenuBRunnable);

            }
        });


        final RelativeLayout.LayoutParams rr = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rr.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoViewB.setLayoutParams(rr);
    }

    /**
     * Same steps as playVideo for screen C; the index must lie in 0 to size - 1.
     */
    public void playVideo3(int index) {
        videoViewC.setVideoPath(paths.get(index));
        videoViewC.requestFocus();
        videoViewC.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // Kept for setPlayerVolume; a pending mute is applied here if silentOffBtnC is
                // visible.
                playerC = mp;
                if (silentOffBtnC.getVisibility() == View.VISIBLE) setPlayerVolume(0, mp);
                videoViewC.setWidth_video(mp.getVideoWidth());
                videoViewC.setHeight_video(mp.getVideoHeight());
                videoViewC.start();
                playlistBtnC.setImageResource(R.drawable.start_video_blueimg);
                if (resumePositionC != 0) {
                    videoViewC.seekTo(resumePositionC);
                }
                handlerC.removeCallbacks(hideMenuCRunnable);
                handlerC.postDelayed(hideMenuCRunnable, menuHideDelay);
                durationTextC.setText(formatTime(videoViewC.getDuration()));
                // The previous Timer is cancelled first so that at most one screen C Timer sends
                // messages.
                if (timerC != null) timerC.cancel();
                timerC = new Timer();
                timerC.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handlerC.sendEmptyMessage(1);
                    }
                }, 0, 1000);
            }
        });

        videoViewC.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                playlistBtnC.setImageResource(R.drawable.push_video_btn);
                positionTextC.setText("00:00");
                progressBarC.setProgress(0);
            }
        });

        paneC.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showOrHide(endMenuC, handlerC, hideMenuCRunnable);

            }
        });
        RelativeLayout.LayoutParams rd = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rd.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoViewC.setLayoutParams(rd);
    }

    /**
     * Same steps as playVideo for screen D; the index must lie in 0 to size - 1.
     */
    public void playVideo4(int index) {
        videoViewD.setVideoPath(paths.get(index));
        videoViewD.requestFocus();
        videoViewD.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // Kept for setPlayerVolume; a pending mute is applied here if silentOffBtnD is
                // visible.
                playerD = mp;
                if (silentOffBtnD.getVisibility() == View.VISIBLE) setPlayerVolume(0, mp);
                videoViewD.setWidth_video(mp.getVideoWidth());
                videoViewD.setHeight_video(mp.getVideoHeight());
                videoViewD.start();
                playlistBtnD.setImageResource(R.drawable.start_video_blueimg);
                if (resumePositionD != 0) {
                    videoViewD.seekTo(resumePositionD);
                }
                handlerD.removeCallbacks(hideMenuDRunnable);
                handlerD.postDelayed(hideMenuDRunnable, menuHideDelay);
                durationTextD.setText(formatTime(videoViewD.getDuration()));
                // The previous Timer is cancelled first so that at most one screen D Timer sends
                // messages.
                if (timerD != null) timerD.cancel();
                timerD = new Timer();
                timerD.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handlerD.sendEmptyMessage(1);
                    }
                }, 0, 1000);
            }
        });

        videoViewD.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                playlistBtnD.setImageResource(R.drawable.push_video_btn);
                positionTextD.setText("00:00");
                progressBarD.setProgress(0);
            }
        });

        paneD.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showOrHide(endMenuD, handlerD, hideMenuDRunnable);

            }
        });

        RelativeLayout.LayoutParams rg = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rg.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoViewD.setLayoutParams(rg);
    }

    @Override
    public void onClick(View v) {

        // One handler serves twelve buttons, a play, mute and unmute button on each of the four
        // screens, dispatched by view id.
        switch (v.getId()) {
            case R.id.a_video_silent_btn:
                // If playerA is still null this call returns at once, and the mute is applied in
                // onPrepared instead, because silentOffBtnA is made visible here.
                setPlayerVolume(0, playerA);
                silentBtnA.setVisibility(View.GONE);
                silentOffBtnA.setVisibility(View.VISIBLE);
                break;

            case R.id.b_video_silent_btn:
                setPlayerVolume(0, playerB);
                silentBtnB.setVisibility(View.GONE);
                silentOffBtnB.setVisibility(View.VISIBLE);
                break;

            case R.id.c_video_silent_btn:
                setPlayerVolume(0, playerC);
                silentBtnC.setVisibility(View.GONE);
                silentOffBtnC.setVisibility(View.VISIBLE);
                break;
            case R.id.d_video_silent_btn:
                setPlayerVolume(0, playerD);
                silentBtnD.setVisibility(View.GONE);
                silentOffBtnD.setVisibility(View.VISIBLE);
                break;

            case R.id.a_video_plylist_btn:
                // Toggles by the current state; push_video_btn is the image shown while paused and
                // start_video_blueimg while playing.
                if (videoViewA.isPlaying()) {
                    videoViewA.pause();
                    playlistBtnA.setImageResource(R.drawable.push_video_btn);
                } else {
                    videoViewA.start();
                    playlistBtnA.setImageResource(R.drawable.start_video_blueimg);
                }
                break;
            case R.id.b_video_plylist_btn:
                if (videoViewB.isPlaying()) {
                    videoViewB.pause();
                    playlistBtnB.setImageResource(R.drawable.push_video_btn);
                } else {
                    videoViewB.start();
                    playlistBtnB.setImageResource(R.drawable.start_video_blueimg);
                }
                break;
            case R.id.c_video_plylist_btn:
                if (videoViewC.isPlaying()) {
                    videoViewC.pause();
                    playlistBtnC.setImageResource(R.drawable.push_video_btn);
                } else {
                    videoViewC.start();
                    playlistBtnC.setImageResource(R.drawable.start_video_blueimg);
                }
                break;
            case R.id.d_video_plylist_btn:
                if (videoViewD.isPlaying()) {
                    videoViewD.pause();
                    playlistBtnD.setImageResource(R.drawable.push_video_btn);
                } else {
                    videoViewD.start();
                    playlistBtnD.setImageResource(R.drawable.start_video_blueimg);
                }
                break;
            case R.id.a_video_unsilent_btn:
                // 100 restores full volume, the end of setPlayerVolume's curve.
                setPlayerVolume(100, playerA);
                silentBtnA.setVisibility(View.VISIBLE);
                silentOffBtnA.setVisibility(View.GONE);
                break;
            case R.id.b_video_unsilent_btn:
                setPlayerVolume(100, playerB);
                silentBtnB.setVisibility(View.VISIBLE);
                silentOffBtnB.setVisibility(View.GONE);
                break;
            case R.id.c_video_unsilent_btn:
                setPlayerVolume(100, playerC);
                silentBtnC.setVisibility(View.VISIBLE);
                silentOffBtnC.setVisibility(View.GONE);
                break;
            case R.id.d_video_unsilent_btn:
                setPlayerVolume(100, playerD);
                silentBtnD.setVisibility(View.VISIBLE);
                silentOffBtnD.setVisibility(View.GONE);
                break;
        }
    }

    // Logarithmic volume curve: 0 mutes, 100 gives full volume
    private void setPlayerVolume(int progress, MediaPlayer mPlayer) {
        if (mPlayer == null) return;
        final int MAX_VOLUME = 100;
        // log1 = ln(100 - progress) / ln(100), and the volume is 1 - log1. Progress 0 gives 1 and
        // volume 0; progress 100 takes the 0.0 branch, avoiding ln(0), and gives volume 1;
        // progress 50 gives about 0.85 and volume about 0.15.
        final float log1 = (float) ((MAX_VOLUME - progress > 0 ? Math.log(MAX_VOLUME - progress) : 0.0) / Math.log(MAX_VOLUME));
        // The same level goes to the left and right channels.
        mPlayer.setVolume(1 - log1, 1 - log1);
    }

    /**
     * No-op listener, so showOrHide only overrides onAnimationEnd.
     */
    class EmptyAnimationListener implements Animation.AnimationListener {
        public void onAnimationEnd(Animation animation) {

        }

        public void onAnimationRepeat(Animation animation) {

        }

        public void onAnimationStart(Animation animation) {

        }
    }
}
