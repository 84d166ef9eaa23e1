/* Stand-in for the Facebook Audience Network SDK: ad services are not rebuilt here, and this one never fills an ad. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** An empty view where a native ad's AdChoices mark would go. */
public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
