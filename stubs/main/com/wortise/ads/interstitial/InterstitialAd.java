// Stand-in for the Wortise SDK (the real ad service can't be had here).
package com.wortise.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.wortise.ads.AdError;

/**
 * Every load ends in onInterstitialFailed (NO_FILL), posted to the main looper; the listener is
 * read when the callback runs, since callers set it after calling loadAd.
 */
public class InterstitialAd {

    private Listener listener;

    public InterstitialAd(Context context, String adUnitId) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialFailed(InterstitialAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean isAvailable() {
        return false;
    }

    /**
     * Does nothing in this stub; the Wortise SDK shows a loaded ad.
     */
    public void showAd() {
    }

    public interface Listener {

        void onInterstitialClicked(InterstitialAd ad);

        void onInterstitialDismissed(InterstitialAd ad);

        void onInterstitialFailed(InterstitialAd ad, AdError error);

        void onInterstitialLoaded(InterstitialAd ad);

        void onInterstitialShown(InterstitialAd ad);
    }
}
