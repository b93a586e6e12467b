/*
 * Shows a gradient-coloured title for one second, then, if a network is up, posts to a URL built
 * by UpdaterClass and reads a JSON config that fills ad unit IDs and flags in Constants and MyApp.
 * The app's versionCode is compared with the remote version, and an update dialog may hold the
 * flow. Otherwise the flags choose between going straight to MainActivity, an IronSource
 * interstitial or a Google app-open ad, and each ad path ends in callNextActivity once the ad
 * closes or fails. A failed request closes the whole app, while a response that cannot be parsed
 * goes on to MainActivity.
 */
package com.drasavik;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.drasavik.Utils.Constants;
import com.drasavik.Utils.MyApp;
import com.drasavik.Utils.UpdaterClass;
import com.wortise.ads.WortiseSdk;
import com.wortise.ads.appopen.AppOpenAd;
import com.wortise.ads.interstitial.InterstitialAd;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    private static final String TAG = "SplashActivity";
    /**
     * Kept in a field so the listener in wortiseShowInterstitial can check isAvailable and show
     * this same instance once it has loaded.
     */
    private InterstitialAd mInterstitial;

    @BindView(R.id.tv_video)
    TextView tv_video;
    /**
     * Kept in a field so the listener set in wortiseOpenAd can show and later destroy the ad it
     * belongs to.
     */
    private AppOpenAd wortiseAppOpenAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Must run before tv_video is used below, since the field stays null until it is bound.
        ButterKnife.bind(this);
        // Called only for its effect on Constants; nothing is kept from the call here, and
        // IsPremium is set again in the response handler.
        Constants.getSharedPrefIsPremium(getApplicationContext());

        // The gradient runs vertically from y 0 to the text size in pixels, so one glyph height
        // blends from the first colour to the second, and CLAMP keeps the end colour beyond that
        // height.
        Shader textShader = new LinearGradient(0, 0, 0, tv_video.getTextSize(),
                Color.parseColor("#e95950"),
                Color.parseColor("#8a3ab9"), Shader.TileMode.CLAMP);
        tv_video.getPaint().setShader(textShader);


        // The advertiser ID is set as the user ID before init, and the metadata and adapter debug
        // flags are set right after it, all before any interstitial is loaded in the response
        // handler.
        IronSource.setUserId(IronSource.getAdvertiserId(this));
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY");
        IronSource.setMetaData("AppLovin_AgeRestrictedUser", "true");
        IronSource.setAdaptersDebug(true);


        // Initialised with the application context rather than the activity, so the SDK does not
        // keep a reference to this splash screen.
        WortiseSdk.initialize(getApplicationContext(), "YOUR_WORTISE_APP_ID");


        // Handler() binds to the looper of the current thread, here the main thread in onCreate,
        // so the check runs on the UI thread after a one-second delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Without a connection the activity only shows a toast and finishes, so the app
                // closes from the splash without reaching MainActivity.
                if (isNetworkConnected()) {
                    String url = null;
                    // On API levels below KITKAT url stays null when it is passed on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        url = new UpdaterClass().pushnotifacation(getResources().getString(R.string.tatyatope));
                    }
                    show_Update_Popup(url);
                } else {
                    Toast.makeText(getApplicationContext(), "Please Connect to the internet!", Toast.LENGTH_LONG).show();
                    finish();
                }


            }
        }, 1000);


    }

    /**
     * Gives true only when an active network exists and reports itself connected; a null active
     * network short-circuits to false.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }


    /**
     * Shared exit of every path that leaves the splash for MainActivity; finish removes the splash
     * from the back stack, so Back from MainActivity does not return here.
     */
    public void callNextActivity() {
        Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(mainIntent);
        finish();
    }

    /**
     * Sends a POST through Volley and makes the whole routing decision in the response callback,
     * which Volley delivers on the main thread. code is a one-element array so the lambda can
     * write into it, as lambdas may capture only effectively final locals.
     */
    public void show_Update_Popup(String url) {
        final String[] code = new String[1];
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Log.e("start", "sk");

                        String message;
                        String web_url;
                        int btn_counter = 0;
                        String web_version = "0";

                        // getInt and getString throw JSONException when a key is absent, which
                        // skips every later assignment; the catch below goes on to MainActivity.
                        btn_counter = jsonObject.getInt("Button");
                        web_version = jsonObject.getString("PlayStore Ver");
                        web_url = jsonObject.getString("Url");
                        message = jsonObject.getString("Message");
                        // get(...).toString() turns any JSON value into text, so DataDisplay sent
                        // as the number 10 or as the string "10" both give "10" and match the
                        // check further down.
                        Constants.facebookAd = jsonObject.get("fb inter").toString();
                        Constants.dataDisplay = jsonObject.get("DataDisplay").toString();
                        MyApp.AdForSecMain = jsonObject.getInt("Second");
                        Constants.googleBanner = jsonObject.get("banner").toString();
                        Constants.googleNative = jsonObject.get("native").toString();
                        Constants.googleAppOpen = jsonObject.get("appopen").toString();
                        Constants.googleInter = jsonObject.get("inter0").toString();
                        Constants.googleInter1 = jsonObject.get("inter1").toString();
                        Constants.googleInter2 = jsonObject.get("inter2").toString();
                        Constants.isMonetag = jsonObject.get("isMonetag").toString();

                        // Reset on each successful parse: the ad counter restarts at 1 and premium
                        // is set off, so the premium check further down goes on to the isMonetag
                        // branch.
                        Constants.adCounter = 1;
                        Constants.IsPremium = false;

                        try {
                            // versionCode comes from this app's own package; if the lookup fails
                            // code[0] stays null, and Double.parseDouble(null) then throws
                            // NullPointerException, which the outer catch handles.
                            PackageInfo info = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
                            code[0] = String.valueOf(info.versionCode);
                        } catch (PackageManager.NameNotFoundException e1) {
                            e1.printStackTrace();
                        }

                        // The integer versionCode is compared as a double against the remote
                        // string, e.g. code 12 and "12.5" gives 12.0 < 12.5, so the dialog shows.
                        // A non-numeric remote value throws NumberFormatException, caught below.
                        double Current_ver = Double.parseDouble(code[0]);
                        double Latest_ver = Double.parseDouble(web_version);

                        // Only the logged text is rounded to two decimals, e.g. 12.5 logs as
                        // 12.50; the comparison uses the unrounded double.
                        DecimalFormat df = new DecimalFormat("0.00");
                        String latest_ver = df.format(Latest_ver);

                        Log.e("current_ver", Current_ver + "");
                        Log.e("latest_ver", latest_ver + "");
                        // A dialog with buttons holds the flow: Update leaves for the store,
                        // Cancel goes on to MainActivity.
                        if (Current_ver < Latest_ver) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                            builder.setTitle("Update Available");
                            builder.setMessage(message);
                            builder.setCancelable(false);
                            // Button 1 shows only "Update"; with cancelable false there is no
                            // other way out. Button 2 adds "Cancel". Any other value shows a
                            // dialog with no buttons, and the flow goes on below it.
                            if (btn_counter == 1) {
                                // Update opens web_url with ACTION_VIEW and finishes the splash,
                                // so this path leaves the app without reaching MainActivity.
                                builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(web_url)));
                                        dialog.dismiss();
                                        finish();
                                    }
                                });
                            } else if (btn_counter == 2) {
                                builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(web_url)));
                                        finish();
                                    }
                                });
                                // Cancel is the only path from the dialog to MainActivity; Update
                                // in this variant also finishes the splash.
                                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        callNextActivity();
                                    }
                                });
                            }
                            AlertDialog dialog = builder.create();
                            dialog.show();
                            // Returning here leaves the rest of the flow to the buttons; for any
                            // other counter value the dialog stays on screen while the ad flow
                            // below starts as well.
                            if (btn_counter == 1 || btn_counter == 2) {
                                return;
                            }
                        } else {
                            Log.e("Enter", "here");
                        }

                        // Ad choice: premium or isMonetag "yes" go straight on; otherwise
                        // DataDisplay "10" picks IronSource and any other value the Google
                        // app-open ad.
                        if (Constants.IsPremium) {
                            callNextActivity();

                        } else {
                            if (Constants.isMonetag.equals("yes")) {
                                callNextActivity();
                            } else {
                                if (Constants.dataDisplay.equals("10")) {
                                    //For IronSource interstitial ad
                                    IronSourceInterstitial();
                                } else {
                                    //for Google open ad
                                    googleOpenAd();
                                }
                            }


                        }


                    } catch (JSONException | NumberFormatException | NullPointerException e) {
                        e.printStackTrace();
                        Log.e("JSONException", String.valueOf(e));
                        callNextActivity();
                    }
                }, error -> {
            // Any request error closes every activity in this task and ends the process, so the
            // app never opens without its config.
            finishAffinity();
            System.exit(0);
        });
        // Volley.newRequestQueue starts its dispatcher threads at once, so the request goes out as
        // soon as it is added; a new queue is made on each call.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Loads a portrait app-open ad using the unit ID read from the config and shows it as soon as
     * it loads; a load failure, a show failure or a dismissal each leads to callNextActivity.
     */
    public void googleOpenAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        com.google.android.gms.ads.appopen.AppOpenAd.load(
                this,
                /* adUnitId= */ Constants.googleAppOpen,
                adRequest,
                /* orientation= */ com.google.android.gms.ads.appopen.AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.appopen.AppOpenAd ad) {
                        // The ad is shown before its full-screen callback is set; the dismissal
                        // and failure events that the callback handles are what move on to
                        // MainActivity.
                        ad.show(SplashActivity.this);
                        Log.e(TAG, "onAdLoaded.");
                        ad.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        super.onAdFailedToShowFullScreenContent(adError);
                                        Log.e("onAdFailedToShow", adError.getMessage());
                                        callNextActivity();
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        super.onAdDismissedFullScreenContent();
                                        callNextActivity();
                                    }
                                });
                    }


                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("onAdFailedToLoad", loadAdError.getMessage());
                        callNextActivity();
                    }
                });
    }

    /**
     * Loads an IronSource interstitial and shows it once it is ready; a load failure, a show
     * failure or the ad closing each goes on to MainActivity. The listener is set after
     * loadInterstitial, and the opened, show-succeeded and clicked events do nothing.
     */
    public void IronSourceInterstitial() {
        IronSource.loadInterstitial();
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                IronSource.showInterstitial();
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                Log.e("iron ad", "onInterstitialAdLoadFailed");
                callNextActivity();
            }

            @Override
            public void onInterstitialAdOpened() {

            }

            @Override
            public void onInterstitialAdClosed() {
                Log.e("iron ad", "onInterstitialAdClosed");
                callNextActivity();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {

            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                Log.e("iron ad", "onInterstitialAdShowFailed");
                callNextActivity();
            }

            @Override
            public void onInterstitialAdClicked() {

            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume and pause to IronSource so its state follows this activity's lifecycle.
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    /**
     * Builds a Wortise app-open ad in a field and shows it from onAppOpenLoaded when isAvailable
     * holds; dismissal destroys the ad and goes on to MainActivity, while a failure falls back to
     * wortiseShowInterstitial.
     */
    public void wortiseOpenAd() {
        wortiseAppOpenAd = new AppOpenAd(this, "YOUR_WORTISE_APP_OPEN_AD_UNIT_ID");
        wortiseAppOpenAd.loadAd();
        wortiseAppOpenAd.setListener(new AppOpenAd.Listener() {
            @Override
            public void onAppOpenDismissed(@NonNull AppOpenAd appOpenAd) {
                wortiseAppOpenAd.destroy();
                callNextActivity();
            }

            @Override
            public void onAppOpenFailed(@NonNull AppOpenAd appOpenAd, @NonNull com.wortise.ads.AdError adError) {
                Log.e("wortise", String.valueOf(adError));
                wortiseShowInterstitial();

            }

            @Override
            public void onAppOpenClicked(@NonNull AppOpenAd appOpenAd) {

            }

            @Override
            public void onAppOpenLoaded(@NonNull AppOpenAd appOpenAd) {
                if (wortiseAppOpenAd.isAvailable()) {
                    wortiseAppOpenAd.showAd(SplashActivity.this);
                }
            }

            @Override
            public void onAppOpenShown(@NonNull AppOpenAd appOpenAd) {

            }

        });

    }

    /**
     * Loads a Wortise interstitial behind a non-cancelable progress dialog; the dialog blocks
     * input until the ad is dismissed or fails, and each of those closes it and goes on to
     * MainActivity.
     */
    public void wortiseShowInterstitial() {
        mInterstitial = new InterstitialAd(this, "YOUR_WORTISE_INTERSTITIAL_AD_UNIT_ID");
        mInterstitial.loadAd();
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        mInterstitial.setListener(new InterstitialAd.Listener() {
            @Override
            public void onInterstitialDismissed(@NonNull InterstitialAd interstitialAd) {
                progressDialog.dismiss();
                callNextActivity();

            }

            @Override
            public void onInterstitialFailed(@NonNull InterstitialAd interstitialAd, @NonNull com.wortise.ads.AdError adError) {
                Log.e("wortise", String.valueOf(adError));
                progressDialog.dismiss();
                callNextActivity();
            }

            @Override
            public void onInterstitialShown(@NonNull InterstitialAd interstitialAd) {

            }

            @Override
            public void onInterstitialClicked(@NonNull InterstitialAd interstitialAd) {

            }

            @Override
            public void onInterstitialLoaded(@NonNull InterstitialAd interstitialAd) {
                // If the ad has loaded but isAvailable is false, nothing further happens and the
                // progress dialog stays up.
                if (mInterstitial.isAvailable()) {
                    mInterstitial.showAd();
                }


            }
        });
    }

}
