// Stand-in for the Wortise SDK (the real ad service can't be had here).
package com.wortise.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.wortise.ads.AdError;

/**
 * Every load ends in onAppOpenFailed (NO_FILL), posted to the main looper; the listener is read
 * when the callback runs, since callers set it after calling loadAd.
 */
public class AppOpenAd {

    private Listener listener;

    public AppOpenAd(Context context, String adUnitId) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAppOpenFailed(AppOpenAd.this, AdError.NO_FILL);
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
    public void showAd(Activity activity) {
    }

    public void destroy() {
    }

    public interface Listener {

        void onAppOpenClicked(AppOpenAd ad);

        void onAppOpenDismissed(AppOpenAd ad);

        void onAppOpenFailed(AppOpenAd ad, AdError error);

        void onAppOpenLoaded(AppOpenAd ad);

        void onAppOpenShown(AppOpenAd ad);
    }
}
