/* Stand-in for the Facebook Audience Network SDK: ad services are not rebuilt here, and this one never fills an ad. */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** An empty banner layout that takes no room; its load finds no ad. */
public class AdView extends FrameLayout {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
