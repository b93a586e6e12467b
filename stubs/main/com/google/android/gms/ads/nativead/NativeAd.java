// Stand-in for the Google Mobile Ads SDK (the real ad service can't be had here).
package com.google.android.gms.ads.nativead;

/** No instance is ever made. */
public abstract class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
