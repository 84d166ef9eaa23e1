/*
 * Start screen that inflates its layout and wires one button. Each tap starts
 * App_Main_Screen_Activity with an explicit intent, and this activity never calls finish.
 */
package com.elvatro.multiplepopup.multiplevideo.videoplayer.atsametime.acitivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.elvatro.multiplepopup.multiplevideo.videoplayer.atsametime.App_Main_Screen_Activity;
import com.elvatro.multiplepopup.multiplevideo.videoplayer.atsametime.R;

/**
 * Start screen, opened by the splash and by the home screen's back. Its button opens the home
 * screen.
 */
public class App_min_Screen_Acitivity extends AppCompatActivity {
    Button startButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_min_screen);
        startButton = findViewById(R.id.start_screen_btn);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent names the target class directly, so no intent filter is involved.
                startActivity(new Intent(App_min_Screen_Acitivity.this, App_Main_Screen_Activity.class));
            }
        });
    }
}
