/*
 * Runs the app's home screen, where thirteen tap handlers each store a destination code in
 * acCounter and then either open that screen at once or first show a full-screen ad. A search box
 * opens either a typed link or a web search in HomeActivity. Whether an ad comes first is decided
 * from Constants: IsPremium skips ads, dataDisplay picks the ad network and how often it shows,
 * and the static Constants.adCounter decides whether this tap is an ad turn. Every
 * callNextActivity call bumps adCounter. Each ad path here ends in callNextActivity from its
 * dismissed or failed callback, so navigation follows the ad rather than running beside it. Around
 * this, onCreate asks for storage permission, tints the title, loads a native ad and may show an
 * app-open ad, while onResume and onPause build and tear down an IronSource footer banner.
 */
package com.drasavik;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.notix.appopen.NotixAppOpen;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.drasavik.Activity.DownloadVideosListActivity;
import com.drasavik.Activity.FacebookActivity;
import com.drasavik.Activity.HomeActivity;
import com.drasavik.Activity.HowToDownloadActivity;
import com.drasavik.Activity.InstagramActivity;
import com.drasavik.Activity.SettingActivity;
import com.drasavik.Activity.TwitterActivity;
import com.drasavik.Activity.WhatsappStatus.WAMainActivity;
import com.drasavik.Utils.Constants;
import com.drasavik.Utils.MyApp;

import java.util.Locale;

import kotlin.Unit;

/**
 * Holds per-screen ad state in instance fields, while the ad cadence counter lives in the static
 * Constants class, so the cadence carries over when this activity is recreated.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Footer container for the IronSource banner. It is looked up in onCreate and shown only when
     * a banner finishes loading.
     */
    private FrameLayout mBannerParentLayout;
    /**
     * Replaced with a new banner on every onResume and destroyed and removed on every onPause.
     * onPause therefore relies on onResume having assigned it first.
     */
    IronSourceBannerLayout mIronSourceBannerLayout;
    private static final String TAG = "MainActivity";
    /**
     * Bound by ButterKnife.bind in onCreate. It is null until that call, so the editor listener
     * must be attached after binding.
     */
    @BindView(R.id.edt_pasteLink)
    EditText edt_pasteLink;

    /**
     * Title view whose text paint gets a vertical gradient shader in onCreate.
     */
    @BindView(R.id.tv_appTitle)
    TextView tv_appTitle;

    /**
     * Audience Network interstitial held in a field so the previous instance can be destroyed
     * before a new load and again in onDestroy.
     */
    private InterstitialAd interstitialAd;
    /**
     * Last site address handed to HomeActivity. It is rewritten only in cases 1 to 6 of
     * callNextActivity.
     */
    String url;

    /**
     * Destination code set by the last tapped tile (1 to 13) and read later by callNextActivity,
     * which may run only after an ad closes. For example, the Vimeo tile sets 4, an ad shows, and
     * on dismissal case 4 opens the Vimeo page. Left at 0, callNextActivity hits the default case
     * and opens nothing.
     */
    int acCounter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before ButterKnife.bind, because binding looks up each
        // annotated view id in the content view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Captured here because IronSourceBanner, called from onResume after onCreate, inserts the
        // banner into this container.
        mBannerParentLayout = findViewById(R.id.banner_footer);
        // The app-open ad is wired only when the flag string is exactly "yes". doOnNextAvailable
        // hands over the next loaded ad, a null result shows nothing, and the lambda returns
        // Unit.INSTANCE because the callback is a Kotlin function type returning Unit.
        if (Constants.isMonetag.equals("yes")){
            MyApp.appOpenLoader.doOnNextAvailable(data -> {
                if (data != null) {
                    NotixAppOpen.Companion.show(data);
                }
                return Unit.INSTANCE;
            });
        }

        // On an already granted permission only a log line is written. Otherwise a runtime request
        // is made with code 150, which onRequestPermissionsResult matches before acting.
        if (checkSelfPermission(WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG, "Permission is granted");
        } else {

            ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, 150);
        }

        // The gradient runs from y = 0 to y = text size at x = 0, so it is vertical: the first
        // color at the top of the glyphs and the second at the bottom. CLAMP repeats the end
        // colors past that span.
        Shader textShader = new LinearGradient(0, 0, 0, tv_appTitle.getTextSize(),
                Color.parseColor("#e95950"), Color.parseColor("#8a3ab9"),
                Shader.TileMode.CLAMP);
        tv_appTitle.getPaint().setShader(textShader);

        // The native ad is requested once per creation of the activity, not on each resume.
        googleNativeAD();

        // The keyboard's search action does the same thing as tapping the search icon.
        edt_pasteLink.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEARCH is consumed. Returning false for other actions leaves
                // them to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchClick();

                    return true;
                }
                return false;
            }
        });



    }


    /**
     * Handles the answer to the storage request made in onCreate. Other request codes are ignored
     * here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 150) {

            // An empty grantResults array arrives when the request is interrupted, and it is
            // treated like a denial. Without storage access the activity shows a toast and closes
            // itself, since downloads cannot be saved.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
            } else {
                Toast.makeText(getApplicationContext(), "Storage Permission need for download videos", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * Google tile, destination code 1. acCounter is set before any ad branch so that whichever
     * callback finishes later still knows where to go.
     */
    @OnClick(R.id.tv_google)
    void googleClick() {
        acCounter =1;

        // Premium users skip every ad branch. They still pass through callNextActivity, so
        // adCounter keeps advancing for them too.
        if (Constants.IsPremium) {
            callNextActivity();
        } else {

            // Mode "1" hands ad handling to MyApp. Navigation waits for its callback, and
            // runOnUiThread makes sure AdloadWork and startActivity run on the main thread. The
            // callback's two arguments are not read.
            if (Constants.dataDisplay.equals("1")) {
                MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (s, i) -> runOnUiThread(() -> {
                    MyApp.getInstance().AdloadWork(MainActivity.this);
                    callNextActivity();
                }));

            } else if (Constants.dataDisplay.equals("2")) {
                // Modes "2" to "6" show a Google interstitial when adCounter is a multiple of N,
                // where N is the mode number. With mode "2" and adCounter 0, the ad shows and
                // dismissal raises the counter to 1. The next tap (1 % 2 = 1) navigates directly
                // and raises it to 2, so the third tap gets an ad again.
                if (Constants.adCounter % 2 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("3")) {
                // Every third navigation shows the ad. Counter values 0, 3 and 6 get ads, while 1,
                // 2, 4 and 5 go straight through.
                if (Constants.adCounter % 3 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }


            } else if (Constants.dataDisplay.equals("4")) {
                if (Constants.adCounter % 4 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("5")) {
                if (Constants.adCounter % 5 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("6")) {
                if (Constants.adCounter % 6 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("7")) {
                // Modes "7" to "9" use an Audience Network interstitial instead, on every 2nd, 3rd
                // or 4th navigation respectively.
                if (Constants.adCounter % 2 == 0) {
                    showFacebookAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("8")) {
                if (Constants.adCounter % 3 == 0) {
                    showFacebookAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("9")) {
                if (Constants.adCounter % 4 == 0) {
                    showFacebookAd();
                } else {
                    callNextActivity();
                }
            } else if (Constants.dataDisplay.equals("10")) {
                // Mode "10" uses an IronSource interstitial on every second navigation.
                if (Constants.adCounter % 2 == 0) {
                    IronSourceInterstitial();
                } else {
                    callNextActivity();
                }

            } else {
                callNextActivity();
            }

        }
    }

    /**
     * Facebook web tile, destination code 2. It goes through the same premium check and mode
     * ladder as the Google tile, so a change to the cadence has to be repeated in every tile
     * handler.
     */
    @OnClick(R.id.tv_fb)
    void facebookClick() {
        acCounter =2;

        if (Constants.IsPremium) {
            callNextActivity();
        } else {

            // Only after MyApp's callback fires does callNextActivity open the Facebook page, so a
            // callback that never arrives leaves the user on this screen.
            if (Constants.dataDisplay.equals("1")) {
                MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (s, i) -> runOnUiThread(() -> {
                    MyApp.getInstance().AdloadWork(MainActivity.this);
                    callNextActivity();
                }));

            } else if (Constants.dataDisplay.equals("2")) {
                if (Constants.adCounter % 2 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("3")) {
                if (Constants.adCounter % 3 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }


            } else if (Constants.dataDisplay.equals("4")) {
                if (Constants.adCounter % 4 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("5")) {
                if (Constants.adCounter % 5 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("6")) {
                if (Constants.adCounter % 6 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("7")) {
                // In mode "7", the Audience Network ad's dismissal or load error is what leads to
                // callNextActivity.
                if (Constants.adCounter % 2 == 0) {
                    showFacebookAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("8")) {
                if (Constants.adCounter % 3 == 0) {
                    showFacebookAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("9")) {
                if (Constants.adCounter % 4 == 0) {
                    showFacebookAd();
                } else {
                    callNextActivity();
                }              } else if (Constants.dataDisplay.equals("10")) {
                if (Constants.adCounter % 2 == 0) {
                    IronSourceInterstitial();
                } else {
                    callNextActivity();
                }

            } else {
                callNextActivity();
            }

        }
    }

    /**
     * Instagram web tile, destination code 3, using the same ad decision as the other tiles.
     */
    @OnClick(R.id.tv_insta)
    void instagramClick() {
        acCounter =3;
        if (Constants.IsPremium) {
            callNextActivity();
        } else {

            if (Constants.dataDisplay.equals("1")) {
                MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (s, i) -> runOnUiThread(() -> {
                    MyApp.getInstance().AdloadWork(MainActivity.this);
                    callNextActivity();
                }));

            } else if (Constants.dataDisplay.equals("2")) {
                // The modulo is taken on the shared counter, not on per-tile taps. Taps on
                // different tiles therefore advance one common cadence.
                if (Constants.adCounter % 2 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("3")) {
                if (Constants.adCounter % 3 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }


            } else if (Constants.dataDisplay.equals("4")) {
                if (Constants.adCounter % 4 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("5")) {
                if (Constants.adCounter % 5 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("6")) {
                if (Constants.adCounter % 6 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("7")) {
                if (Constants.adCounter % 2 == 0) {
                    showFacebookAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("8")) {
                if (Constants.adCounter % 3 == 0) {
                    showFacebookAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("9")) {
                if (Constants.adCounter % 4 == 0) {
                    showFacebookAd();
                } else {
                    callNextActivity();
                }
            } else if (Constants.dataDisplay.equals("10")) {
                if (Constants.adCounter % 2 == 0) {
                    IronSourceInterstitial();
                } else {
                    callNextActivity();
                }

            } else {
                callNextActivity();
            }

        }
    }

    /**
     * Vimeo tile, destination code 4. HomeActivity receives the site address as the "url" extra.
     */
    @OnClick(R.id.tv_vimeo)
    void vimeoClick() {
        acCounter =4;

        if (Constants.IsPremium) {
            callNextActivity();
        } else {

            if (Constants.dataDisplay.equals("1")) {
                MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (s, i) -> runOnUiThread(() -> {
                    MyApp.getInstance().AdloadWork(MainActivity.this);
                    callNextActivity();
                }));

            } else if (Constants.dataDisplay.equals("2")) {
                if (Constants.adCounter % 2 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("3")) {
                // adCounter only changes inside callNextActivity. A tap that shows an ad leaves
                // the count unchanged until that ad is dismissed or fails.
                if (Constants.adCounter % 3 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }


            } else if (Constants.dataDisplay.equals("4")) {
                if (Constants.adCounter % 4 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("5")) {
                if (Constants.adCounter % 5 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("6")) {
                if (Constants.adCounter % 6 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("7")) {
                if (Constants.adCounter % 2 == 0) {
                    showFacebookAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("8")) {
                if (Constants.adCounter % 3 == 0) {
                    showFacebookAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("9")) {
                if (Constants.adCounter % 4 == 0) {
                    showFacebookAd();
                } else {
                    callNextActivity();
                }
            } else if (Constants.dataDisplay.equals("10")) {
                if (Constants.adCounter % 2 == 0) {
                    IronSourceInterstitial();
                } else {
                    callNextActivity();
                }

            } else {
                callNextActivity();
            }

        }
    }

    /**
     * Dailymotion tile, destination code 5, with the same ladder of dataDisplay modes.
     */
    @OnClick(R.id.tv_dailymotion)
    void dailymotionClick() {
        acCounter =5;

        if (Constants.IsPremium) {
            callNextActivity();
        } else {

            if (Constants.dataDisplay.equals("1")) {
                MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (s, i) -> runOnUiThread(() -> {
                    MyApp.getInstance().AdloadWork(MainActivity.this);
                    callNextActivity();
                }));

            } else if (Constants.dataDisplay.equals("2")) {
                if (Constants.adCounter % 2 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("3")) {
                // A failed Google load still reaches callNextActivity, so a failure counts as one
                // navigation and the cadence moves on.
                if (Constants.adCounter % 3 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }


            } else if (Constants.dataDisplay.equals("4")) {
                if (Constants.adCounter % 4 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("5")) {
                if (Constants.adCounter % 5 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("6")) {
                if (Constants.adCounter % 6 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("7")) {
                if (Constants.adCounter % 2 == 0) {
                    showFacebookAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("8")) {
                if (Constants.adCounter % 3 == 0) {
                    showFacebookAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("9")) {
                if (Constants.adCounter % 4 == 0) {
                    showFacebookAd();
                } else {
                    callNextActivity();
                }
            } else if (Constants.dataDisplay.equals("10")) {
                if (Constants.adCounter % 2 == 0) {
                    IronSourceInterstitial();
                } else {
                    callNextActivity();
                }

            } else {
                callNextActivity();
            }

        }
    }

    /**
     * Videvo tile, destination code 6, the last of the codes that open a site inside HomeActivity.
     */
    @OnClick(R.id.tv_videvo)
    void videvoClick() {
        acCounter =6;

        if (Constants.IsPremium) {
            callNextActivity();
        } else {

            if (Constants.dataDisplay.equals("1")) {
                MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (s, i) -> runOnUiThread(() -> {
                    MyApp.getInstance().AdloadWork(MainActivity.this);
                    callNextActivity();
                }));

            } else if (Constants.dataDisplay.equals("2")) {
                if (Constants.adCounter % 2 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("3")) {
                if (Constants.adCounter % 3 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }


            } else if (Constants.dataDisplay.equals("4")) {
                if (Constants.adCounter % 4 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("5")) {
                if (Constants.adCounter % 5 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("6")) {
                if (Constants.adCounter % 6 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("7")) {
                // In mode "7" this uses the Audience Network ad with placement
                // Constants.facebookAd. Each call builds a new ad object.
                if (Constants.adCounter % 2 == 0) {
                    showFacebookAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("8")) {
                if (Constants.adCounter % 3 == 0) {
                    showFacebookAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("9")) {
                if (Constants.adCounter % 4 == 0) {
                    showFacebookAd();
                } else {
                    callNextActivity();
                }
            } else if (Constants.dataDisplay.equals("10")) {
                if (Constants.adCounter % 2 == 0) {
                    IronSourceInterstitial();
                } else {
                    callNextActivity();
                }

            } else {
                callNextActivity();
            }

        }
    }

    /**
     * How-to tile, destination code 7. It opens HowToDownloadActivity with no extras, yet it is
     * still gated by the same ads.
     */
    @OnClick(R.id.tv_howTo)
    void clickHowToDownload() {
        acCounter =7;

        if (Constants.IsPremium) {
            callNextActivity();
        } else {

            if (Constants.dataDisplay.equals("1")) {
                MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (s, i) -> runOnUiThread(() -> {
                    MyApp.getInstance().AdloadWork(MainActivity.this);
                    callNextActivity();
                }));

            } else if (Constants.dataDisplay.equals("2")) {
                if (Constants.adCounter % 2 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("3")) {
                if (Constants.adCounter % 3 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }


            } else if (Constants.dataDisplay.equals("4")) {
                if (Constants.adCounter % 4 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("5")) {
                if (Constants.adCounter % 5 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("6")) {
                if (Constants.adCounter % 6 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("7")) {
                if (Constants.adCounter % 2 == 0) {
                    showFacebookAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("8")) {
                if (Constants.adCounter % 3 == 0) {
                    showFacebookAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("9")) {
                if (Constants.adCounter % 4 == 0) {
                    showFacebookAd();
                } else {
                    callNextActivity();
                }
            } else if (Constants.dataDisplay.equals("10")) {
                if (Constants.adCounter % 2 == 0) {
                    IronSourceInterstitial();
                } else {
                    callNextActivity();
                }

            } else {
                callNextActivity();
            }

        }
    }

    /**
     * Downloads tile, destination code 8, which opens the list of saved videos after any ad.
     */
    @OnClick(R.id.tv_download)
    void downloadClick() {
        acCounter =8;

        if (Constants.IsPremium) {
            callNextActivity();
        } else {

            if (Constants.dataDisplay.equals("1")) {
                MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (s, i) -> runOnUiThread(() -> {
                    MyApp.getInstance().AdloadWork(MainActivity.this);
                    callNextActivity();
                }));

            } else if (Constants.dataDisplay.equals("2")) {
                if (Constants.adCounter % 2 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("3")) {
                if (Constants.adCounter % 3 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }


            } else if (Constants.dataDisplay.equals("4")) {
                if (Constants.adCounter % 4 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("5")) {
                if (Constants.adCounter % 5 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("6")) {
                if (Constants.adCounter % 6 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("7")) {
                if (Constants.adCounter % 2 == 0) {
                    showFacebookAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("8")) {
                if (Constants.adCounter % 3 == 0) {
                    showFacebookAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("9")) {
                if (Constants.adCounter % 4 == 0) {
                    showFacebookAd();
                } else {
                    callNextActivity();
                }
            } else if (Constants.dataDisplay.equals("10")) {
                // Mode "10" on this tile waits for IronSource's closed or failed callbacks before
                // opening the list.
                if (Constants.adCounter % 2 == 0) {
                    IronSourceInterstitial();
                } else {
                    callNextActivity();
                }
            } else {
                callNextActivity();
            }

        }
    }

    /**
     * Settings tile, destination code 9. Even settings navigation counts toward the ad cadence.
     */
    @OnClick(R.id.tv_setting)
    void settingClick() {
        acCounter =9;

        if (Constants.IsPremium) {
            callNextActivity();
        } else {

            if (Constants.dataDisplay.equals("1")) {
                MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (s, i) -> runOnUiThread(() -> {
                    MyApp.getInstance().AdloadWork(MainActivity.this);
                    callNextActivity();
                }));

            } else if (Constants.dataDisplay.equals("2")) {
                if (Constants.adCounter % 2 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("3")) {
                if (Constants.adCounter % 3 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }


            } else if (Constants.dataDisplay.equals("4")) {
                if (Constants.adCounter % 4 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("5")) {
                if (Constants.adCounter % 5 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("6")) {
                if (Constants.adCounter % 6 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("7")) {
                if (Constants.adCounter % 2 == 0) {
                    showFacebookAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("8")) {
                if (Constants.adCounter % 3 == 0) {
                    showFacebookAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("9")) {
                if (Constants.adCounter % 4 == 0) {
                    showFacebookAd();
                } else {
                    callNextActivity();
                }
            } else if (Constants.dataDisplay.equals("10")) {
                if (Constants.adCounter % 2 == 0) {
                    IronSourceInterstitial();
                } else {
                    callNextActivity();
                }
            } else {
                callNextActivity();
            }

        }
    }

    /**
     * Search is outside the ad flow: it neither changes acCounter nor advances adCounter. Empty
     * input only shows an error on the field.
     */
    @OnClick(R.id.ivSearch)
    void searchClick() {
        if (edt_pasteLink.getText().toString().length() > 0){
            String searchUrl;

            // Any input starting with "http" is used as a URL as-is; the "https" test is already
            // covered by the "http" test. All other text becomes a URL-encoded Google search query.
            if (edt_pasteLink.getText().toString().toLowerCase(Locale.ROOT).startsWith("https") || edt_pasteLink.getText().toString().toLowerCase(Locale.ROOT).startsWith("http")) {
                searchUrl = edt_pasteLink.getText().toString();

            }else {
                // Uri.encode percent-encodes the typed text so that spaces or & cannot break the
                // query. For example, "cat videos" becomes "cat%20videos".
                searchUrl = "https://www.google.com/search?q=" + Uri.encode(edt_pasteLink.getText().toString());
            }

            // FLAG_ACTIVITY_NEW_TASK goes with the application context used to start the activity,
            // the same way as the site cases in callNextActivity.
            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            intent.putExtra("url", searchUrl);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else {
            edt_pasteLink.setError("Paste Link hear...");
        }

    }

    /**
     * WhatsApp status tile, destination code 10, which opens WAMainActivity after any ad.
     */
    @OnClick(R.id.tv_whatsapp)
    void whatsappClick() {
        acCounter =10;

        if (Constants.IsPremium) {
            callNextActivity();
        } else {

            if (Constants.dataDisplay.equals("1")) {
                MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (s, i) -> runOnUiThread(() -> {
                    MyApp.getInstance().AdloadWork(MainActivity.this);
                    callNextActivity();
                }));

            } else if (Constants.dataDisplay.equals("2")) {
                if (Constants.adCounter % 2 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("3")) {
                if (Constants.adCounter % 3 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }


            } else if (Constants.dataDisplay.equals("4")) {
                if (Constants.adCounter % 4 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("5")) {
                if (Constants.adCounter % 5 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("6")) {
                if (Constants.adCounter % 6 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("7")) {
                // With mode "7", a counter value of 4 gives 4 % 2 = 0 here, so the ad shows. The
                // counter then becomes 5 on dismissal.
                if (Constants.adCounter % 2 == 0) {
                    showFacebookAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("8")) {
                if (Constants.adCounter % 3 == 0) {
                    showFacebookAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("9")) {
                if (Constants.adCounter % 4 == 0) {
                    showFacebookAd();
                } else {
                    callNextActivity();
                }
            } else if (Constants.dataDisplay.equals("10")) {
                if (Constants.adCounter % 2 == 0) {
                    IronSourceInterstitial();
                } else {
                    callNextActivity();
                }
            } else {
                callNextActivity();
            }

        }
    }

    /**
     * Second Instagram tile, destination code 11. Unlike code 3, it opens InstagramActivity
     * directly rather than a page in HomeActivity.
     */
    @OnClick(R.id.tv_ins)
    void instagramClickFast() {
        acCounter =11;

        if (Constants.IsPremium) {
            callNextActivity();
        } else {

            if (Constants.dataDisplay.equals("1")) {
                MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (s, i) -> runOnUiThread(() -> {
                    MyApp.getInstance().AdloadWork(MainActivity.this);
                    callNextActivity();
                }));

            } else if (Constants.dataDisplay.equals("2")) {
                if (Constants.adCounter % 2 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("3")) {
                if (Constants.adCounter % 3 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }


            } else if (Constants.dataDisplay.equals("4")) {
                if (Constants.adCounter % 4 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("5")) {
                if (Constants.adCounter % 5 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("6")) {
                if (Constants.adCounter % 6 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("7")) {
                if (Constants.adCounter % 2 == 0) {
                    showFacebookAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("8")) {
                if (Constants.adCounter % 3 == 0) {
                    showFacebookAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("9")) {
                if (Constants.adCounter % 4 == 0) {
                    showFacebookAd();
                } else {
                    callNextActivity();
                }
            } else if (Constants.dataDisplay.equals("10")) {
                if (Constants.adCounter % 2 == 0) {
                    IronSourceInterstitial();
                } else {
                    callNextActivity();
                }
            } else {
                callNextActivity();
            }

        }
    }

    /**
     * Second Facebook tile, destination code 12, which opens FacebookActivity.
     */
    @OnClick(R.id.tv_fb_f)
    void facebookClickFast() {
        acCounter =12;

        if (Constants.IsPremium) {
            callNextActivity();
        } else {

            if (Constants.dataDisplay.equals("1")) {
                MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (s, i) -> runOnUiThread(() -> {
                    MyApp.getInstance().AdloadWork(MainActivity.this);
                    callNextActivity();
                }));

            } else if (Constants.dataDisplay.equals("2")) {
                if (Constants.adCounter % 2 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("3")) {
                if (Constants.adCounter % 3 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }


            } else if (Constants.dataDisplay.equals("4")) {
                if (Constants.adCounter % 4 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("5")) {
                if (Constants.adCounter % 5 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("6")) {
                if (Constants.adCounter % 6 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("7")) {
                if (Constants.adCounter % 2 == 0) {
                    showFacebookAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("8")) {
                if (Constants.adCounter % 3 == 0) {
                    showFacebookAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("9")) {
                if (Constants.adCounter % 4 == 0) {
                    showFacebookAd();
                } else {
                    callNextActivity();
                }
            } else if (Constants.dataDisplay.equals("10")) {
                if (Constants.adCounter % 2 == 0) {
                    IronSourceInterstitial();
                } else {
                    callNextActivity();
                }

            } else {
                callNextActivity();
            }

        }
    }

    /**
     * TikTok tile, destination code 13. callNextActivity maps this code to TwitterActivity.
     */
    @OnClick(R.id.tv_tiktok_f)
    void tiktokClickFast() {
        acCounter =13;

        if (Constants.IsPremium) {
            callNextActivity();
        } else {

            if (Constants.dataDisplay.equals("1")) {
                MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (s, i) -> runOnUiThread(() -> {
                    MyApp.getInstance().AdloadWork(MainActivity.this);
                    callNextActivity();
                }));

            } else if (Constants.dataDisplay.equals("2")) {
                if (Constants.adCounter % 2 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("3")) {
                if (Constants.adCounter % 3 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }


            } else if (Constants.dataDisplay.equals("4")) {
                if (Constants.adCounter % 4 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("5")) {
                if (Constants.adCounter % 5 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("6")) {
                if (Constants.adCounter % 6 == 0) {
                    googleInterAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("7")) {
                if (Constants.adCounter % 2 == 0) {
                    showFacebookAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("8")) {
                if (Constants.adCounter % 3 == 0) {
                    showFacebookAd();
                } else {
                    callNextActivity();
                }

            } else if (Constants.dataDisplay.equals("9")) {
                if (Constants.adCounter % 4 == 0) {
                    showFacebookAd();
                } else {
                    callNextActivity();
                }
            } else if (Constants.dataDisplay.equals("10")) {
                if (Constants.adCounter % 2 == 0) {
                    IronSourceInterstitial();
                } else {
                    callNextActivity();
                }

            } else {
                callNextActivity();
            }

        }
    }

    /**
     * Back does not close the screen directly. It opens the confirmation dialog, and only that
     * dialog's exit button finishes anything.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();

    }


    /**
     * Builds a new dialog on each Back press. Cancel just dismisses it, while exit calls
     * finishAffinity, closing this activity and the ones beneath it in the task that share its
     * affinity.
     */
    public void showExitDialog() {

        final Dialog dialog = new Dialog(this);

        // The title feature must be removed before setContentView, because window features cannot
        // be changed once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.exit_dialog);

        // A transparent window background lets the exit layout's own shape show without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        Button btn_yes = dialog.findViewById(R.id.btn_exit);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.finishAffinity();
            }
        });
        dialog.show();
    }

    /**
     * Shows a non-cancelable "Please Wait" dialog, loads a new interstitial and shows it as soon
     * as it loads. Navigation happens on dismissal or on a load error, so every outcome that
     * reaches a callback moves the user on.
     */
    public void showFacebookAd() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        // The previous ad object is destroyed before the field is overwritten, so its resources
        // are released rather than left with the old listener.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(this, Constants.facebookAd);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Dismissal is the normal exit from the ad, leading to the screen chosen by
                // acCounter.
                callNextActivity();
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // On a load error the progress dialog is closed and the user is sent to the
                // destination without an ad.
                callNextActivity();
                progressDialog.dismiss();
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                progressDialog.dismiss();
                interstitialAd.show();

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }


        };

        // The listener is attached through the load config, so it must be built into the same call
        // that starts the load.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }


    /**
     * Central navigation step used by every tile path. It advances the shared ad counter first,
     * then opens the screen for acCounter.
     */
    public void callNextActivity() {

        // Incrementing here, rather than at tap time, means a tap that shows an ad counts only
        // once its ad is over. For example, mode "3" with counter 2 goes 2 to 3 on direct
        // navigation, and the next tap then shows an ad.
        Constants.adCounter++;
        // Codes 1 to 6 open a site inside HomeActivity through the "url" extra. Codes 7 to 13 open
        // dedicated screens without extras.
        switch (acCounter) {
            case 1:
                // The field is updated as well as the extra, so url holds the last site opened
                // from this screen.
                url = "https://www.google.com/";
                Intent intent1 = new Intent(getApplicationContext(), HomeActivity.class);
                intent1.putExtra("url", url);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
                break;
            case 2:
                url = "https://www.facebook.com/";
                Intent intent2 = new Intent(getApplicationContext(), HomeActivity.class);
                intent2.putExtra("url", url);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
                break;
            case 3:
                url = "https://www.instagram.com/";
                Intent intent3 = new Intent(getApplicationContext(), HomeActivity.class);
                intent3.putExtra("url", url);
                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent3);
                break;
            case 4:
                url = "https://vimeo.com/";
                Intent intent4 = new Intent(getApplicationContext(), HomeActivity.class);
                intent4.putExtra("url", url);
                intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent4);
                break;
            case 5:
                // This destination address includes a path, unlike the others, which are site
                // roots.
                url = "https://www.dailymotion.com/in";
                Intent intent5 = new Intent(getApplicationContext(), HomeActivity.class);
                intent5.putExtra("url", url);
                intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent5);
                break;
            case 6:
                url = "https://www.videvo.net/";
                Intent intent6 = new Intent(getApplicationContext(), HomeActivity.class);
                intent6.putExtra("url", url);
                intent6.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent6);
                break;
            case 7:
                // Only the site cases set FLAG_ACTIVITY_NEW_TASK. The dedicated screens are
                // started with a plain intent.
                Intent intent7 = new Intent(getApplicationContext(), HowToDownloadActivity.class);
                startActivity(intent7);
                break;
            case 8:
                Intent intent8 = new Intent(getApplicationContext(), DownloadVideosListActivity.class);
                startActivity(intent8);
                break;
            case 9:
                Intent intent9 = new Intent(getApplicationContext(), SettingActivity.class);
                startActivity(intent9);
                break;
            case 10:
                Intent intent10 = new Intent(getApplicationContext(), WAMainActivity.class);
                startActivity(intent10);
                break;
            case 11:
                Intent intent11 = new Intent(getApplicationContext(), InstagramActivity.class);
                startActivity(intent11);
                break;
            case 12:
                Intent intent12 = new Intent(getApplicationContext(), FacebookActivity.class);
                startActivity(intent12);
                break;
            case 13:
                Intent intent13 = new Intent(getApplicationContext(), TwitterActivity.class);
                startActivity(intent13);
                break;

            // Code 0 or any unlisted value opens nothing, though the counter above has already
            // moved.
            default:
                break;
        }

    }

    /**
     * Loads a Google interstitial behind a non-cancelable progress dialog, shows it on load and
     * moves on after it closes. A failed load also moves on at once, so the user is not left on
     * this screen.
     */
    public void googleInterAd() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        AdRequest adRequest = new AdRequest.Builder().build();
        // The fully qualified name is needed because InterstitialAd already refers to the Audience
        // Network class in this file.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(MainActivity.this, Constants.googleInter, adRequest, new InterstitialAdLoadCallback() {

            @Override
            public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                // The dialog is dismissed before showing so the ad is not covered, and on a failed
                // load so the screen is usable again.
                progressDialog.dismiss();
                Log.e(TAG, "onAdLoaded");
                if (interstitialAd != null) {
                    interstitialAd.show(MainActivity.this);
                } else {
                    callNextActivity();

                }
                // Navigation after a shown ad comes from this callback: dismissed or
                // failed-to-show both call callNextActivity, while shown only logs.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.e("TAG", "The ad was dismissed.");
                        callNextActivity();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        Log.e("TAG", "The ad failed to show.");
                        callNextActivity();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.e("TAG", "The ad was shown.");
                    }
                });

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                progressDialog.dismiss();
                callNextActivity();
                String error = String.format("domain: %s, code: %d, message: %s", loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());

            }
        });
    }


    /**
     * Loads one Google native ad into the template view and keeps the view hidden until an ad
     * arrives, so a failed load leaves no empty frame.
     */
    public void googleNativeAD() {
        TemplateView templateView = findViewById(R.id.native_template);
        templateView.setVisibility(View.GONE);
        AdLoader.Builder
                builder = new AdLoader.Builder(MainActivity.this, Constants.googleNative)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // The template is made visible before it is filled so the ad's views are
                        // laid out in the visible container.
                        templateView.setVisibility(View.VISIBLE);
                        templateView.setNativeAd(nativeAd);
                    }

                });
        // The builder needs the placement id from Constants.googleNative. A fresh default request
        // is sent each time this method runs.
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * This method builds an adaptive IronSource banner and inserts it at index 0 of the footer. It
     * runs on every onResume, and onPause destroys and removes it, so each resume creates a fresh
     * banner.
     */
    public void IronSourceBanner() {
        ISBannerSize size = ISBannerSize.BANNER;
        // Adaptive sizing lets the banner's height follow the chosen width instead of a fixed
        // banner height.
        size.setAdaptive(true);
        mIronSourceBannerLayout = IronSource.createBanner(this, size);

        // MATCH_PARENT in both directions makes the banner fill the footer container.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        // Index 0 puts the banner first among the footer's children. In a FrameLayout that draws
        // it beneath any later children.
        mBannerParentLayout.addView(mIronSourceBannerLayout, 0, layoutParams);

        if (mIronSourceBannerLayout != null) {
            mIronSourceBannerLayout.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {
                    Log.d(TAG, "onBannerAdLoaded");
                    // The footer is revealed only after a successful load. A failure is just
                    // logged, and the footer keeps whatever visibility it had.
                    mBannerParentLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onBannerAdLoadFailed(IronSourceError error) {
                    Log.d(TAG, "onBannerAdLoadFailed " + error);
                }

                @Override
                public void onBannerAdClicked() {
                    Log.d(TAG, "onBannerAdClicked");
                }

                @Override
                public void onBannerAdScreenPresented() {
                    Log.d(TAG, "onBannerAdScreenPresented");
                }

                @Override
                public void onBannerAdScreenDismissed() {
                    Log.d(TAG, "onBannerAdScreenDismissed");
                }

                @Override
                public void onBannerAdLeftApplication() {
                    Log.d(TAG, "onBannerAdLeftApplication");
                }
            });

            // Loading starts only after the listener is set, so the loaded callback that reveals
            // the footer cannot be missed.
            IronSource.loadBanner(mIronSourceBannerLayout);
        }

    }

    /**
     * Shows a progress dialog, starts an IronSource interstitial load and then sets a listener
     * that shows the ad when ready. Closing the ad or failing to load or show it dismisses the
     * dialog and navigates.
     */
    public void IronSourceInterstitial() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        IronSource.loadInterstitial();
        // The listener is set on the IronSource singleton, so each call replaces the listener left
        // by the previous one.
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                // The ad is shown straight from the ready callback. The progress dialog stays open
                // underneath until the closed or failed callback dismisses it.
                IronSource.showInterstitial();

            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                Log.e("iron ad", "onInterstitialAdLoadFailed");
                progressDialog.dismiss();
                // A load failure moves on to the destination without an ad, which still advances
                // adCounter.
                callNextActivity();
            }

            @Override
            public void onInterstitialAdOpened() {

            }

            @Override
            public void onInterstitialAdClosed() {
                Log.e("iron ad", "onInterstitialAdClosed");
                progressDialog.dismiss();
                // Closing is the normal path after a shown ad, and the destination comes from
                // acCounter.
                callNextActivity();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {

            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
                Log.e("iron ad", "onInterstitialAdShowFailed");
                progressDialog.dismiss();
                callNextActivity();
            }

            @Override
            public void onInterstitialAdClicked() {

            }


        });
    }


    /**
     * IronSource is told about the resume before the banner is built, then a new banner is created
     * and loaded for this visible period.
     */
    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
        IronSourceBanner();
    }

    /**
     * Pairs with onResume: the banner made there is destroyed and its view removed. Without this,
     * each resume would stack one more banner in the footer.
     */
    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
        IronSource.destroyBanner(mIronSourceBannerLayout);
        mBannerParentLayout.removeView(mIronSourceBannerLayout);
    }


    /**
     * Releases the last Audience Network interstitial, if one was ever created, when the activity
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }



    }
}
