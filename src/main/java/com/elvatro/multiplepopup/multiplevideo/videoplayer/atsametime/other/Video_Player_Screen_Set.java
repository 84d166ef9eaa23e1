package com.elvatro.multiplepopup.multiplevideo.videoplayer.atsametime.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The picker's thumbnail view: the image loader draws a video's frame into it, and a tap on it
 * marks the video.
 */
public class Video_Player_Screen_Set extends ImageView {
    public Video_Player_Screen_Set(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
