/*
 * Shows a brightness percentage in a centered, short toast. The toast and its inflated layout are
 * made on the first show call and kept, so later calls only change the text and show the same
 * toast again.
 */
package com.elvatro.multiplepopup.multiplevideo.videoplayer.atsametime;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows the screen brightness as a percentage. Like VolumeToast, the toast is built on the first
 * show and reused afterwards.
 */
public class BrightnessIndicator {
    private Toast toast;
    private Context context;
    private TextView brightnessText;

    BrightnessIndicator(Context context) {
        this.context = context;
    }

    public void show(int brightness) {
        // The layout and the text reference are set only in this branch. From the first call on,
        // brightnessText is never null and the toast keeps its gravity and duration.
        if (toast == null) {
            toast = new Toast(context);
            @SuppressLint("ResourceType")
            View view = LayoutInflater.from(context).inflate(R.layout.brightness_screen, null);
            brightnessText = view.findViewById(R.id.brightness_text_center);
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 100);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        // The caller passes a value already scaled to 0..100. Nothing here clamps it.
        brightnessText.setText(brightness + "%");
        toast.show();
    }
}
