/*
 * Shows a centred short toast holding a single image. The toast and its inflated view are built on
 * the first show call, and later calls show that same toast again.
 */
package com.elvatro.multiplepopup.multiplevideo.videoplayer.atsametime;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

public class SwapScreenToast {
    private Toast toast;
    private Context context;
    ImageView swapImage;

    SwapScreenToast(Context context) {
        this.context = context;

    }
    public void show() {
        if(toast == null) {
            toast = new Toast(context);

            @SuppressLint("ResourceType")
            View view = LayoutInflater.from(context).inflate(R.layout.next_and_priveuse_screen,null);
            swapImage = view.findViewById(R.id.img_screen_start_video_swap);
            // Width scales with screen height over 1080 and height with screen width over 1920,
            // multiplying before the integer division; a screen 1080 high and 1920 wide gives 759
            // by 312.
            swapImage.setLayoutParams(new LinearLayout.LayoutParams((759 * context.getResources().getDisplayMetrics().heightPixels / 1080),(312 * context.getResources().getDisplayMetrics().widthPixels / 1920)));
            toast.setView(view);
            // Centred, then shifted 100 pixels down from the centre.
            toast.setGravity(Gravity.CENTER,0,100);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();

    }
}
