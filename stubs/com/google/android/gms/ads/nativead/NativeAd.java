// Stand-in for Google Mobile Ads' NativeAd. No ad is ever loaded here (no network, no ad server), so no
// instance is made by the stand-in SDK; the type exists for the app's fields and callbacks.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    /** Releases the ad's resources. */
    public abstract void destroy();
}
