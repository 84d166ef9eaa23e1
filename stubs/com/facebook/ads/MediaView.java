/* Stand-in for the Facebook Audience Network SDK: ad services are not rebuilt here, and this one never fills an ad. */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** An empty view where a native ad's media would go. */
public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
