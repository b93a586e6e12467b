/*
 * Keeps a static reference to itself, set in onCreate, so code without a Context, such as
 * APIClient, can reach resources through getInstance. It also creates and starts the Notix loader
 * at launch. It holds at most one interstitial: AdsDataLoad fetches it with the
 * Constants.googleInter unit, and AdloadWork shows it and then forgets it.
 */
package com.drasavik.Utils;

import android.app.Application;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import co.notix.appopen.AppOpenLoader;
import co.notix.appopen.NotixAppOpen;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The Application: holds the Notix app-open loader and the app-level ad helper of ad mode "1".
 */
public class MyApp extends Application {

    private static final String TAG = "MyApp";
    /**
     * Null until Application.onCreate has run. A caller that runs earlier, such as a content
     * provider's onCreate, gets null from getInstance.
     */
    private static MyApp instance;

    /**
     * Seconds from the remote config ("Second").
     */
    public static int AdForSecMain;

    public static AppOpenLoader appOpenLoader;

    /**
     * Replaced on every load result and cleared after showing, so a loaded ad is shown at most
     * once.
     */
    private InterstitialAd loadedAd;

    public interface OnInitializationCompleteListener {
        void data(Boolean isSuccess, String errorMessage);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appOpenLoader = NotixAppOpen.Companion.createLoader(0);
        appOpenLoader.startLoading();
    }

    public static MyApp getInstance() {
        return instance;
    }

    /**
     * Loads one interstitial for the given screen and reports back once, loaded or not.
     */
    public void AdsDataLoad(AppCompatActivity activity, int code, OnInitializationCompleteListener listener) {
        // The unit id is read from Constants.googleInter at call time, so that field must already
        // hold the configured value. The listener is called once from the SDK callback: with
        // (true, null) on success, or with false and the error message on failure.
        InterstitialAd.load(activity, Constants.googleInter, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                loadedAd = interstitialAd;
                listener.data(true, null);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e(TAG, "AdsDataLoad: " + loadAdError.getMessage());
                // A failed load also drops any ad loaded earlier, so a following AdloadWork shows
                // nothing.
                loadedAd = null;
                listener.data(false, loadAdError.getMessage());
            }
        });
    }

    /**
     * Shows what AdsDataLoad loaded, if anything.
     */
    public void AdloadWork(AppCompatActivity activity) {
        if (loadedAd != null) {
            loadedAd.show(activity);
            // Cleared after show so the same InterstitialAd object is never shown twice. The next
            // ad needs another AdsDataLoad.
            loadedAd = null;
        }
    }
}
