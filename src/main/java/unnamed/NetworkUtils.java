package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Tells whether the device is online, and holds the Google interstitial ad that the splash
 * screen loads and the home screen shows.
 */
public class NetworkUtils {
    private static final NetworkUtils INSTANCE = new NetworkUtils();
    private InterstitialAd interstitialAd;

    public interface InterstitialCallback {
        void callbackCall();
    }

    public static NetworkUtils getInstance() {
        return INSTANCE;
    }

    public static boolean isInternetOn(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public void load_interstitial_ad(Activity activity) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(PrefsHelper.getString(activity, "interstitial", ""));
        interstitialAd.loadAd(AdRequestFactory.getInstance().newRequest());
    }

    /**
     * Shows the loaded ad and calls back when it closes; without one it calls back at once.
     */
    public void Interstitial_display(Activity activity, final InterstitialCallback callback) {
        if (interstitialAd == null || !interstitialAd.isLoaded()) {
            callback.callbackCall();
            return;
        }
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                callback.callbackCall();
            }
        });
        interstitialAd.show();
    }
}
