// Stand-in for the IronSource mediation SDK (the real ad service can't be had here).
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * Loads answer "no fill" through the failure callback, posted to the main looper; the listener
 * is read when the callback runs, since callers set it after calling load.
 */
public final class IronSource {

    private static final int ERROR_CODE_NO_FILL = 509;

    private static InterstitialListener interstitialListener;

    private IronSource() {
    }

    public static void init(Context context, String appKey) {
    }

    public static String getAdvertiserId(Context context) {
        return "";
    }

    public static void setUserId(String userId) {
    }

    public static void setMetaData(String key, String value) {
    }

    public static void setAdaptersDebug(boolean enabled) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                InterstitialListener listener = interstitialListener;
                if (listener != null) {
                    listener.onInterstitialAdLoadFailed(
                            new IronSourceError(ERROR_CODE_NO_FILL, "No fill"));
                }
            }
        });
    }

    public static void showInterstitial() {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(final IronSourceBannerLayout banner) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!banner.destroyed && banner.bannerListener != null) {
                    banner.bannerListener.onBannerAdLoadFailed(
                            new IronSourceError(ERROR_CODE_NO_FILL, "No fill"));
                }
            }
        });
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        if (banner != null) {
            banner.destroyed = true;
        }
    }
}
