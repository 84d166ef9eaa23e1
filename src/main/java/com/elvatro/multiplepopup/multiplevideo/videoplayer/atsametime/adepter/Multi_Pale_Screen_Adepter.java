package com.elvatro.multiplepopup.multiplevideo.videoplayer.atsametime.adepter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A player pane's video view. Once the video's size is given, it takes the largest size of that
 * aspect that fits the room its parent offers.
 */
public class Multi_Pale_Screen_Adepter extends VideoView {
    private int width_video;
    private int height_video;

    public Multi_Pale_Screen_Adepter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWidth_video(int width) {
        width_video = width;
        requestLayout();
    }

    public void setHeight_video(int height) {
        height_video = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (width_video <= 0 || height_video <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The side that the aspect limits is shrunk: a 1920x1080 video in 800x800 gets 800x450.
        if (width_video * height > width * height_video) {
            height = width * height_video / width_video;
        } else {
            width = height * width_video / height_video;
        }
        setMeasuredDimension(width, height);
    }
}
