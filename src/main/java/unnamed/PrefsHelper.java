package unnamed;

import android.content.Context;

/**
 * Reads and writes the app's string settings, such as the ad ids the splash screen stores.
 */
public class PrefsHelper {
    private static final String PREFS_NAME = "app_settings";

    public static String getString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void setString(Context context, String key, String value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
