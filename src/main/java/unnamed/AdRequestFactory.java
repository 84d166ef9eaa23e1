package unnamed;

import com.google.android.gms.ads.AdRequest;

/**
 * Makes the requests for the Google banner ads.
 */
public class AdRequestFactory {
    private static final AdRequestFactory INSTANCE = new AdRequestFactory();

    public static AdRequestFactory getInstance() {
        return INSTANCE;
    }

    public AdRequest newRequest() {
        return new AdRequest.Builder().build();
    }
}
