/*
 * Screen where the user pastes a video link, may see an interstitial ad, and then picks a
 * download. downloadClick chooses an ad path from Constants.dataDisplay and Constants.adCounter.
 * Its branches go on to callNextActivity, either directly or once an ad closes or fails, and
 * callNextActivity checks the link and calls GetVideoUrl. GetVideoUrl asks the remote API through
 * Retrofit and passes the answer to ShowBottomSheet, whose download button hands matching media
 * URLs to DownloadVideo for the system DownloadManager. showLoadingDialog and hideLoadingDialog
 * share the dialog field, and onResume and onPause build and tear down an IronSource banner in the
 * footer.
 */
package com.drasavik.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.drasavik.Model.Response;
import com.drasavik.R;
import com.drasavik.Utils.APIClient;
import com.drasavik.Utils.APIInterface;
import com.drasavik.Utils.Constants;
import com.drasavik.Utils.MyApp;

import java.io.File;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;

public class TwitterActivity extends AppCompatActivity {
    private static final String TAG = "InstagramActivity";

    @BindView(R.id.edt_pasteLink)
    EditText edt_pasteLink;

    /**
     * Loading dialog set by showLoadingDialog. hideLoadingDialog reads it, so it must have been
     * shown at least once before any hide. ShowBottomSheet declares a local variable with the same
     * name that hides this field.
     */
    Dialog dialog;
    /**
     * videoName is rebuilt by each ShowBottomSheet call and read later by that sheet's download
     * button.
     */
    String link, videoName;
    /**
     * Kept as a field so that the Facebook listener's onAdLoaded can call show on the ad that was
     * just loaded.
     */
    InterstitialAd interstitialAd;
    /**
     * callNextActivity reads the link only while this is 1. It starts at 0, and downloadClick sets
     * it before any ad or fetch begins.
     */
    int acCounter = 0;
    /**
     * The site whose links this screen takes; InstagramActivity and FacebookActivity set their own.
     */
    String site = "twitter";

    /**
     * Banner created on each onResume and destroyed in onPause. Its container,
     * mBannerParentLayout, is found in onCreate.
     */
    IronSourceBannerLayout mIronSourceBannerLayout;
    private FrameLayout mBannerParentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiktok);
        getSupportActionBar().hide();
        ButterKnife.bind(this);
        // The footer container has to be looked up here, before onResume adds a banner to it.
        mBannerParentLayout = findViewById(R.id.banner_footer);
    }

    @OnClick(R.id.cv_download)
    void downloadClick() {
        // Arms callNextActivity so that its next run reads the pasted link.
        acCounter = 1;

        // Premium users skip every ad branch and go straight to the link.
        if (Constants.IsPremium) {
            callNextActivity();
        } else if (Constants.dataDisplay.equals("1")) {
            // The success flag and error message are not checked. The UI-thread block runs
            // AdloadWork and then continues to the link on either outcome.
            MyApp.getInstance().AdsDataLoad(TwitterActivity.this, 87, new MyApp.OnInitializationCompleteListener() {
                @Override
                public void data(Boolean isSuccess, String errorMessage) {
                    TwitterActivity.this.runOnUiThread(() -> {
                        MyApp.getInstance().AdloadWork(TwitterActivity.this);
                        callNextActivity();
                    });
                }
            });
        } else if (Constants.dataDisplay.equals("2")) {
            // Values 2 to 6 show a Google interstitial whenever the shared counter is a multiple
            // of the value. Example with "3" and the counter at 0: the first tap sees 0 and shows
            // an ad, and closing it runs callNextActivity, which raises the counter to 1. Taps
            // seeing 1 and 2 go straight on, and the tap that sees 3 shows another ad.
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
            // Values 7 to 9 show a Facebook interstitial in the same way, at every 2nd, 3rd or 4th
            // count.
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
            // Value 10 shows an IronSource interstitial on even counts.
            if (Constants.adCounter % 2 == 0) {
                IronSourceInterstitial();
            } else {
                callNextActivity();
            }
        } else {
            // Any other value, or no match at all, skips ads entirely.
            callNextActivity();
        }
    }

    @OnClick(R.id.iv_back)
    void backClick() {
        finish();
    }

    @OnClick(R.id.iv_download)
    void downloadVideo() {
        // Opens the list of downloads without looking at the pasted link.
        startActivity(new Intent(getApplicationContext(), DownloadVideosListActivity.class));
    }

    public void GetVideoUrl(String link) {
        // Both callbacks close this loading dialog before doing anything else.
        showLoadingDialog(TwitterActivity.this);
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        // The pasted link goes out as a request parameter. Retrofit's enqueue runs the call in the
        // background and delivers callbacks on the main thread, so the callbacks can touch views
        // directly.
        Call<Response> videoUrl = apiInterface.Parms(link, "YOUR_API_KEY");
        videoUrl.enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                hideLoadingDialog();
                // The field is cleared for every answer that reaches onResponse, including answers
                // with no body.
                edt_pasteLink.setText("");
                Response resource = response.body();
                // Retrofit leaves body null for non-2xx responses, so those end in the same toast
                // as a network failure.
                if (resource != null) {
                    ShowBottomSheet(resource);
                } else {
                    Toast.makeText(getApplicationContext(), "Video not Download", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                hideLoadingDialog();
                Log.e("error", String.valueOf(t));
                Toast.makeText(getApplicationContext(), "Video not Download", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void ShowBottomSheet(Response resource) {
        hideLoadingDialog();
        // Created only when it does not exist yet. This one path is passed to every DownloadVideo
        // call made from this sheet.
        File fil = new File(Environment.DIRECTORY_DOWNLOADS, getResources().getString(R.string.app_name));
        if (!fil.exists()) {
            fil.mkdirs();
            fil.mkdir();
        }

        View view = getLayoutInflater().inflate(R.layout.bottomsheet_download, null);
        // This local dialog hides the loading-dialog field, so dismiss inside the listeners below
        // closes the sheet, not the loading dialog.
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);

        // getParent is only set once setContentView has attached the view, so this must come after
        // it. It makes the sheet's container transparent behind the inflated layout.
        View parentView = (View) view.getParent();
        parentView.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        ImageView iv_thumbnail = view.findViewById(R.id.iv_thumbnail);
        TextView tv_video_name = view.findViewById(R.id.tv_video_name);
        CheckBox cb_hd = view.findViewById(R.id.cb_hd);
        CheckBox cb_sd = view.findViewById(R.id.cb_sd);
        LinearLayout ll_cancel = view.findViewById(R.id.ll_cancel);
        LinearLayout ll_download = view.findViewById(R.id.ll_download);


        Random random = new Random();
        int high = 1000000000;
        int low = 111111111;
        // nextInt(888888889) gives 0 to 888888888, so videoId runs from 111111111 to 999999999 and
        // always has nine digits. The name is the source, then that number, then .mp4, for example
        // twitter123456789.mp4.
        int videoId = random.nextInt(high - low) + low;

        // videoName is made anew for every sheet; it is shown when the response has a title.
        videoName = resource.getSource() + videoId + ".mp4";
        if (resource.getTitle() != null) {
            tv_video_name.setText(videoName);
        }

        if (resource.getThumbnail() != null) {
            Glide.with(this).load(resource.getThumbnail()).into(iv_thumbnail);
        }

        // HD starts checked, and each box unchecks the other when it becomes checked, so at most
        // one is on. If the user unchecks HD by hand, neither is on, and the download button then
        // shows a toast.
        cb_hd.setChecked(true);
        cb_hd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cb_hd.isChecked()) {
                    cb_sd.setChecked(false);
                }
            }
        });

        cb_sd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cb_sd.isChecked()) {
                    cb_hd.setChecked(false);
                }
            }
        });

        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ll_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before any download starts, whatever the selection.
                dialog.dismiss();
                if (cb_hd.isChecked()) {
                    // Media is chosen by source. Instagram matches on the mp4 extension, facebook
                    // on quality "hd", and twitter on quality "270p". Every matching entry is
                    // downloaded under the same videoName, and a source other than these three
                    // downloads nothing.
                    if (resource.getSource().equals("instagram")) {
                        for (int i = 0; i < resource.getMedias().size(); i++) {
                            if (resource.getMedias().get(i).getExtension().equals("mp4")) {
                                DownloadVideo(resource.getMedias().get(i).getUrl(), videoName, fil);
                            }
                        }
                    } else if (resource.getSource().equals("facebook")) {
                        for (int i = 0; i < resource.getMedias().size(); i++) {
                            if (resource.getMedias().get(i).getQuality().equals("hd")) {
                                DownloadVideo(resource.getMedias().get(i).getUrl(), videoName, fil);
                            }
                        }
                    } else if (resource.getSource().equals("twitter")) {
                        for (int i = 0; i < resource.getMedias().size(); i++) {
                            if (resource.getMedias().get(i).getQuality().equals("270p")) {
                                DownloadVideo(resource.getMedias().get(i).getUrl(), videoName, fil);
                            }
                        }
                    }

                } else if (cb_sd.isChecked()) {
                    // Same source rules as the HD branch, but with "sd" for facebook and "360p"
                    // for twitter. Instagram again takes every mp4 entry.
                    if (resource.getSource().equals("instagram")) {
                        for (int i = 0; i < resource.getMedias().size(); i++) {
                            if (resource.getMedias().get(i).getExtension().equals("mp4")) {
                                DownloadVideo(resource.getMedias().get(i).getUrl(), videoName, fil);
                            }
                        }
                    } else if (resource.getSource().equals("facebook")) {
                        for (int i = 0; i < resource.getMedias().size(); i++) {
                            if (resource.getMedias().get(i).getQuality().equals("sd")) {
                                DownloadVideo(resource.getMedias().get(i).getUrl(), videoName, fil);
                            }
                        }
                    } else if (resource.getSource().equals("twitter")) {
                        for (int i = 0; i < resource.getMedias().size(); i++) {
                            if (resource.getMedias().get(i).getQuality().equals("360p")) {
                                DownloadVideo(resource.getMedias().get(i).getUrl(), videoName, fil);
                            }
                        }
                    }
                } else {
                    // Reached only when the user has unchecked both boxes.
                    Toast.makeText(getApplicationContext(), "Please Select video quality", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }

    public void showLoadingDialog(Activity activity) {
        // Each call creates a new dialog and overwrites the field, so hideLoadingDialog can only
        // close the most recent one.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(1);
        // Back cannot cancel it, so it closes only when a callback calls hideLoadingDialog.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.loading_dailog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public void hideLoadingDialog() {

        // Does nothing when the dialog is already closed. That is why ShowBottomSheet and
        // DownloadVideo can call it after GetVideoUrl's callback has already closed it.
        if (dialog.isShowing()) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    public void DownloadVideo(String url, String videoName, File fil) {
        hideLoadingDialog();
        // The request goes to the system DownloadManager, so the download keeps running after this
        // screen closes.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(videoName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Media scanning lets gallery apps find the finished file, and the notification stays
            // visible after the download completes.
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        // The file is saved in the public Downloads directory as VID7_ followed by videoName, for
        // example VID7_twitter123456789.mp4.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "VID7_" + videoName);
        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
        // One confirmation dialog appears per enqueued download, so a sheet with several matching
        // media entries shows several dialogs.
        showDetailDialog(TwitterActivity.this);
    }

    public void showDetailDialog(Activity activity) {
        Dialog dialogDetails = new Dialog(activity);
        final Dialog finalDialogDetails = new Dialog(activity);
        finalDialogDetails.requestWindowFeature(1);
        finalDialogDetails.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so tapping the OK card is the only way to close it.
        finalDialogDetails.setCancelable(false);
        finalDialogDetails.setContentView(R.layout.download_detail_dialog);
        CardView card_ok = finalDialogDetails.findViewById(R.id.cv_ok);
        card_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalDialogDetails.dismiss();
            }
        });
        finalDialogDetails.show();
    }

    public void showFacebookAd() {
        // The placement id comes from Constants.facebookAd. The ad is shown as soon as it loads,
        // and both dismissal and any error continue with callNextActivity, so a failed ad still
        // leads to the link check.
        interstitialAd = new InterstitialAd(this, Constants.facebookAd);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                callNextActivity();
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                callNextActivity();
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // Loading is asynchronous, and the listener attached here drives every later step.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    public void callNextActivity() {

        // Raised on every call, whether or not a link is processed. This is the counter
        // downloadClick tests to decide when the next ad appears.
        Constants.adCounter++;
        // Every ad callback ends up here. The link is read only after downloadClick has set
        // acCounter to 1.
        if (acCounter == 1) {
            // Empty input shows an inline error on the field. Any text containing the site's name
            // is accepted, and "<site>.com" is already covered by that check.
            if ((edt_pasteLink.getText().toString().length() > 0 && !edt_pasteLink.getText().toString().equals(""))) {
                link = edt_pasteLink.getText().toString();
                if (link.contains(site + ".com") || link.contains(site)) {
                    GetVideoUrl(link);
                } else {
                    Toast.makeText(getApplicationContext(), "Invalid Link Found", Toast.LENGTH_SHORT).show();
                }
            } else {
                edt_pasteLink.setError("Paste Link here");
            }
        }
    }

    public void googleInterAd() {
        // This progress dialog cannot be cancelled and stays up until the ad loads or fails,
        // blocking other taps in the meantime.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad unit id comes from Constants.googleInter. Inside this callback the loaded ad
        // arrives as a parameter named interstitialAd, which hides the Facebook field of the same
        // name.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(this, Constants.googleInter, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                progressDialog.dismiss();
                Log.e(TAG, "onAdLoaded");

                if (interstitialAd != null) {
                    // While the ad is showing, nothing else happens. The content callback set
                    // below continues with callNextActivity when the ad is dismissed or fails to
                    // show.
                    interstitialAd.show(TwitterActivity.this);
                } else {
                    callNextActivity();
                }

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.e("TAG", "The ad was dismissed.");
                        callNextActivity();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.e("TAG", "The ad failed to show.");
                        callNextActivity();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.e("TAG", "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A failed load skips the ad and goes straight to the link.
                progressDialog.dismiss();
                callNextActivity();
            }
        });
    }

    public void IronSourceInterstitial(){
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        // After the load request, the listener shows the ad as soon as it is ready. The progress
        // dialog stays up until the ad closes or a load or show fails, and each of those cases
        // dismisses it and calls callNextActivity.
        IronSource.loadInterstitial();
        IronSource.setInterstitialListener(new InterstitialListener() {
            /**
             * Invoked when Interstitial Ad is ready to be shown after load function was called.
             */
            @Override
            public void onInterstitialAdReady() {
                IronSource.showInterstitial();
            }

            /**
             * invoked when there is no Interstitial Ad available after calling load function.
             * @param error - Indicates the reason for ad load failure.
             */
            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                Log.e("iron ad", "onInterstitialAdLoadFailed");
                progressDialog.dismiss();

                callNextActivity();
            }

            /**
             * Invoked when the Interstitial Ad Unit is opened
             */
            @Override
            public void onInterstitialAdOpened() {
            }

            /*
             * Invoked when the ad closes.
             */
            @Override
            public void onInterstitialAdClosed() {
                Log.e("iron ad", "onInterstitialAdClosed");
                progressDialog.dismiss();
                callNextActivity();
            }

            /*
             * Invoked when the ad fails to show.
             * @param error - An object which represents the reason of showInterstitial failure.
             */
            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
                Log.e("iron ad", "onInterstitialAdShowFailed");
                progressDialog.dismiss();
                callNextActivity();
            }

            /*
             * Invoked when end user clicked on the interstitial ad.
             */
            @Override
            public void onInterstitialAdClicked() {
            }

            /*
             * Invoked before the interstitial ad was opened,
             * and right before the onInterstitialAdOpened callback(For CE Mediation Mode only).
             */
            @Override
            public void onInterstitialAdShowSucceeded(){

            }
        });
    }

    public void IronSourceBanner() {
        Log.e(TAG, "IronSourceBanner: yes call");
        // Uses the LARGE size with adaptive set, and the banner is stretched to fill the footer
        // container.
        ISBannerSize size = ISBannerSize.LARGE;
        size.setAdaptive(true);
        mIronSourceBannerLayout = IronSource.createBanner(this, size);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        // The banner is inserted at index 0, and the footer is made visible only once a banner
        // loads. A failed load leaves the footer's visibility as the layout set it.
        mBannerParentLayout.addView(mIronSourceBannerLayout, 0, params);

        if (mIronSourceBannerLayout != null) {
            mIronSourceBannerLayout.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {
                    Log.e(TAG, "onBannerAdLoaded");
                    mBannerParentLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onBannerAdLoadFailed(IronSourceError error) {
                    Log.e(TAG, "onBannerAdLoadFailed " + error);
                }

                @Override
                public void onBannerAdClicked() {
                    Log.e(TAG, "onBannerAdClicked");

                }

                @Override
                public void onBannerAdScreenPresented() {
                    Log.e(TAG, "onBannerAdScreenPresented");

                }

                @Override
                public void onBannerAdScreenDismissed() {
                    Log.e(TAG, "onBannerAdScreenDismissed");

                }

                @Override
                public void onBannerAdLeftApplication() {
                    Log.e(TAG, "onBannerAdLeftApplication");

                }
            });

            // Loading begins only after the banner listener has been attached.
            IronSource.loadBanner(mIronSourceBannerLayout);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        IronSource.onResume(this);
        // A new banner is built on every resume, and the one from the previous resume is destroyed
        // and removed in onPause, so only one banner is live at a time.
        IronSourceBanner();
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
        // removeView takes the destroyed banner out of the footer before the next onResume inserts
        // a new one at index 0.
        IronSource.destroyBanner(mIronSourceBannerLayout);
        mBannerParentLayout.removeView(mIronSourceBannerLayout);
    }
}
