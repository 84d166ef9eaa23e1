package com.elvatro.multiplepopup.multiplevideo.videoplayer.atsametime;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class VolumeToast {
    private Toast toast;
    private Context context;
    private TextView volumeText;

    VolumeToast(Context context) {
        this.context = context;
    }

    public void show(float volume) {
        // The toast is built on the first call. Later calls only update the text and show it
        // again.
        if(toast == null) {
            toast = new Toast(context);
            @SuppressLint("ResourceType")
            View view = LayoutInflater.from(context).inflate(R.layout.sound_screen,null);
            volumeText = view.findViewById(R.id.volume_text_center);

            // The toast is square, with both sides taken from the height. A 1920 px height gives
            // 333 px, and 1280 px gives 222 px.
            view.setLayoutParams(new LinearLayout.LayoutParams((333 * context.getResources().getDisplayMetrics().heightPixels / 1920), (333 * context.getResources().getDisplayMetrics().heightPixels / 1920)));

            toast.setView(view);


            toast.setGravity(Gravity.CENTER ,0,100);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        // The cast truncates, so 45.9 shows as "45%".
        volumeText.setText((int) volume + "%");
        toast.show();
    }

}
