package com.elvatro.multiplepopup.multiplevideo.videoplayer.atsametime;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes and unit conversions for the player screens.
 */
public class DisplayUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getDisplayScale(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * getDisplayScale(context) + 0.5f);
    }

    /**
     * The extent that vertical brightness and volume drags are measured against: the short side
     * of the screen, which is its height in the landscape players.
     */
    public static int getScreenRange(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }
}
