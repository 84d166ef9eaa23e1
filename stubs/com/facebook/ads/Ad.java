/* Stand-in for the Facebook Audience Network SDK: ad services are not rebuilt here, and this one never fills an ad. */
package com.facebook.ads;

public interface Ad {
}
