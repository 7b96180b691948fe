// Stand-in for the ad SDK's managers (obfuscated name). Answers as a device with no network and no ad
// server: i() is the interstitial/native manager, which skips every interstitial (the callback's
// onNextAction() runs at once) and fails every native load (onAdFailedToLoad()); h() is the app-open
// (resume) ad manager, which records the screens it must not show an ad over and the app's listener.
// Written in Java so the loading-dialog field `c` is platform-typed for its Kotlin readers.
package com.nlbn.ads.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import ads.AdHelper;
import ads.NativeAdListener;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class l_2 {
    private static l_2 adManager;
    private static AppOpenManager appOpenManager;

    /** The "loading ad" dialog; the stand-in never shows one, so it stays null. */
    public Dialog c;

    /** Ads are on unless the user bought their removal (nothing is purchased here). Tests may set it. */
    public boolean adsEnabled = true;

    public static synchronized l_2 i() {
        if (adManager == null) {
            adManager = new l_2();
        }
        return adManager;
    }

    public static synchronized AppOpenManager h() {
        if (appOpenManager == null) {
            appOpenManager = new AppOpenManager();
        }
        return appOpenManager;
    }

    /** Logs the revenue of a paid ad event (there is no analytics backend to send it to). */
    public static void d(Context context, AdValue adValue, String adUnitId, int adFormat) {
        Log.d("AdRevenue", "unit=" + adUnitId + " format=" + adFormat + " value=" + adValue.getValueMicros()
                + " " + adValue.getCurrencyCode() + " precision=" + adValue.getPrecisionType());
    }

    /** Whether ads are shown at all. */
    public boolean n() {
        return adsEnabled;
    }

    /** Loads and shows an interstitial: none can load, so the callback goes on at once. */
    public void o(Activity activity, String adUnitId, AdHelper callback) {
        callback.onNextAction();
    }

    /** Loads a native ad: none can load, so the callback is told it failed. */
    public void q(Context context, NativeAdListener callback, String adUnitId) {
        callback.onAdFailedToLoad();
    }

    /** Binds a loaded native ad into its view. */
    public void r(NativeAd nativeAd, NativeAdView adView) {
        if (nativeAd != null) {
            adView.setNativeAd(nativeAd);
        }
    }
}
