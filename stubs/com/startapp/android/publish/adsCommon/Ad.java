/* Stand-in for the StartApp SDK: ad services are not rebuilt here, and this one never shows an ad. */
package com.startapp.android.publish.adsCommon;

public class Ad {
}
