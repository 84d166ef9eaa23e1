package com.elvatro.multiplepopup.multiplevideo.videoplayer.atsametime.other;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Reads and sets the screen brightness, on the system's 0 to 255 scale.
 */
public class BrightnessUtil {
    private static final int MAX_LIGHTNESS = 255;

    public static int getLightness(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, MAX_LIGHTNESS);
    }

    /**
     * Keeps the value within 0 to 255, writes it to the system setting and applies it to the
     * activity's window.
     */
    public static void setLightness(Activity activity, int lightness) {
        int value = Math.max(0, Math.min(MAX_LIGHTNESS, lightness));
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, value);
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = value / (float) MAX_LIGHTNESS;
        activity.getWindow().setAttributes(params);
    }
}
