/*
 * Shows each StatusModel in a RecyclerView row with a Glide thumbnail and four tap actions: save,
 * open in VideoViewActivity, send to one fixed app package, or share through a chooser. Saving and
 * opening both go through callNext, which bumps the shared Constants.adCounter and then either
 * copies the file into the app's save folder (type 0) or starts the viewer (type 1). For
 * non-premium users, an open tap may first go through an interstitial from Facebook, Google or
 * IronSource, chosen by Constants.dataDisplay and the counter. Each ad helper calls callNext when
 * its ad is dismissed or fails, so the tap's action still happens after the ad.
 */
package com.drasavik.Activity.WhatsappStatus.WhatsApp.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.Model.StatusModel;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.Utils.FilePath;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.Utils.UtilsClass;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.VideoViewActivity;
import com.drasavik.R;
import com.drasavik.Utils.Constants;
import com.drasavik.Utils.MyApp;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
    private static final String TAG = "VideoAdapter";

    /**
     * Static, so every VideoAdapter shares one list, and each constructor call replaces it with
     * the list passed in. getItemCount and onBindViewHolder both read from it, so the most
     * recently built adapter's list is what every instance shows.
     */
    public static ArrayList<Object> statusList = new ArrayList<>();
    Activity activity;
    /**
     * Save folder path with a trailing slash. The pre-Android 11 save branch needs that slash
     * because it concatenates file names directly onto this string.
     */
    public String SaveFilePath = Constants.RootDirectoryWhatsappShow + "/";
    Context context;

    /**
     * Holds the most recent Facebook interstitial so the listener's onAdLoaded can call show on
     * it; each showFacebookAd call replaces it.
     */
    InterstitialAd interstitialAd;

    public VideoAdapter(Context context, ArrayList<Object> statusList, Activity activity) {
        this.context = context;
        this.statusList = statusList;
        this.activity = activity;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_status_imagelist, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Items are stored as Object, so each entry at this position must be a StatusModel or this
        // cast throws.
        final StatusModel files = (StatusModel) statusList.get(position);

        // The thumbnail comes from the item's URI, not its path, and is center-cropped to fill the
        // image view.
        Glide.with(context).load(files.getUri()).centerCrop().into(viewHolder.ivStatusImage);

        // The play badge is always shown, because every row in this adapter is treated as a video.
        viewHolder.ivVideo.setVisibility(View.VISIBLE);

        viewHolder.ivDownloadStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saving always goes straight to callNext with no ad, but callNext still
                // increments adCounter, so saves shift when the next ad appears on an open tap.
                callNext(files, 0, position);

            }
        });

        viewHolder.ivStatusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Premium users skip every ad branch and open the viewer at once.
                if (Constants.IsPremium) {
                    callNext(files, 1, position);
                } else {

                    // dataDisplay picks the ad network and how often its ad shows. Values 2 to 6
                    // use Google every 2nd to 6th count, 7 to 9 use Facebook every 2nd to 4th, and
                    // 10 uses IronSource every 2nd. Any other value opens the viewer with no ad.
                    // For example, with "3" and adCounter 3, 3 % 3 == 0 so an ad loads; callNext
                    // then makes it 4, so the next tap opens directly.
                    if (Constants.dataDisplay.equals("1")) {

                        // This callback is moved onto the UI thread because it calls AdloadWork
                        // and then starts an activity through callNext.
                        MyApp.getInstance()
                                .AdsDataLoad((AppCompatActivity) activity,
                                        87, (state, value) -> activity.runOnUiThread(() -> {

                                            MyApp.getInstance()
                                                    .AdloadWork((AppCompatActivity) activity);

                                            callNext(files, 1, position);

                                        }));

                    } else if (Constants.dataDisplay.equals("2")) {

                        if (Constants.adCounter % 2 == 0) {
                            googleInterAd(files, 1, position);
                        } else {
                            callNext(files, 1, position);
                        }

                    } else if (Constants.dataDisplay.equals("3")) {

                        if (Constants.adCounter % 3 == 0) {
                            googleInterAd(files, 1, position);
                        } else {
                            callNext(files, 1, position);
                        }

                    } else if (Constants.dataDisplay.equals("4")) {

                        if (Constants.adCounter % 4 == 0) {
                            googleInterAd(files, 1, position);
                        } else {
                            callNext(files, 1, position);
                        }

                    } else if (Constants.dataDisplay.equals("5")) {

                        if (Constants.adCounter % 5 == 0) {
                            googleInterAd(files, 1, position);
                        } else {
                            callNext(files, 1, position);
                        }

                    } else if (Constants.dataDisplay.equals("6")) {

                        if (Constants.adCounter % 6 == 0) {
                            googleInterAd(files, 1, position);
                        } else {
                            callNext(files, 1, position);
                        }

                    } else if (Constants.dataDisplay.equals("7")) {

                        if (Constants.adCounter % 2 == 0) {
                            showFacebookAd(files, 1, position);
                        } else {
                            callNext(files, 1, position);
                        }

                    } else if (Constants.dataDisplay.equals("8")) {

                        if (Constants.adCounter % 3 == 0) {
                            showFacebookAd(files, 1, position);
                        } else {
                            callNext(files, 1, position);
                        }

                    } else if (Constants.dataDisplay.equals("9")) {

                        if (Constants.adCounter % 4 == 0) {
                            showFacebookAd(files, 1, position);
                        } else {
                            callNext(files, 1, position);
                        }

                    } else if (Constants.dataDisplay.equals("10")) {

                        if (Constants.adCounter % 2 == 0) {
                            IronSourceInterstitial(files, 1, position);
                        } else {
                            callNext(files, 1, position);
                        }

                    } else {
                        callNext(files, 1, position);
                    }
                }
            }
        });

        viewHolder.ivRepost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repost differs from Share only by setPackage below, which limits the chooser to
                // that one app package.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("video/mp4");
                // Shares the stored path as a URI, a plain file path through the app's
                // FileProvider.
                share.putExtra(Intent.EXTRA_STREAM, UtilsClass.shareUri(context, files.getPath()));
                // Without this flag, the receiving app could not read the content URI built by
                // shareUri.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.setPackage("com.whatsapp");
                context.startActivity(Intent.createChooser(share, "Share Image"));
            }
        });
        viewHolder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("video/mp4");
                share.putExtra(Intent.EXTRA_STREAM, UtilsClass.shareUri(context, files.getPath()));
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(Intent.createChooser(share, "Share Image"));
            }
        });

    }

    @Override
    public int getItemCount() {
        return statusList.size();
    }

    public void callNext(StatusModel files, int type, int position) {

        // Increments on every call, for both save and open and whether or not an ad came first.
        // This count is what the modulo checks in onBindViewHolder test.
        Constants.adCounter++;

        if (type == 0) {
            // On Android 11 (API 30) and above, the item's path is treated as a URI string and
            // saved through DocumentFile and FilePath.moveFile, not through direct file copying.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                UtilsClass.checkFolder();

                String a = files.getPath();
                DocumentFile sourceFile = DocumentFile.fromSingleUri(
                        context, Uri.parse(a));
                boolean saved = false;
                try {
                    // An exception here is only logged and leaves saved false, so the toast below
                    // reports "Save Failed".
                    saved = FilePath.moveFile(context, sourceFile.getUri().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Casts context to Activity, so this branch needs the adapter to have been built
                // with an Activity as its context.
                UtilsClass.scanFile((Activity) context, files.getFilename());

                // "Save Failed" when moveFile threw or returned false.
                Toast.makeText(context, saved ? "Saved..." : "Save Failed", Toast.LENGTH_SHORT).show();

            } else {

                // Before Android 11, the path is used as a real file path: ensure the folder
                // exists, copy the file in, then rename the copy.
                createFileFolder();
                String filePath = files.getPath();
                // If the path has no slash, lastIndexOf returns -1 and the whole path becomes the
                // file name.
                int index = filePath.lastIndexOf("/");
                String fileName = filePath.substring(index + 1);
                File fileSv = new File(filePath);
                File loc = new File(SaveFilePath);
                try {
                    FileUtils.copyFileToDirectory(fileSv, loc);
                } catch (IOException e) {
                    e.printStackTrace();
                    // The early return skips the rename, the media scan and the success toast when
                    // the copy fails.
                    Toast.makeText(context, "Save Failed", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Drops the first 12 characters of the copied name, so "ABCDEFGHIJKLclip.mp4"
                // becomes "clip.mp4".
                String firstname = fileName.substring(12, fileName.length());
                File from = new File(SaveFilePath, fileName);
                File to = new File(SaveFilePath, firstname);
                File fileefromstorage = new File(SaveFilePath + firstname);
                String mediatype = "image/*";
                if (files.getUri().toString().endsWith(".mp4")) {
                    mediatype = "video/*";
                }
                // The media scanner is pointed at the path under the shortened name; both
                // callbacks are empty, so the toast does not wait for the scan.
                MediaScannerConnection.scanFile(context, new String[]{fileefromstorage.getAbsolutePath()}, new String[]{mediatype}, new MediaScannerConnection.MediaScannerConnectionClient() {
                    public void onMediaScannerConnected() {
                    }

                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
                // Renames only after the copy above; a failed rename leaves the copy under its
                // original name, which the toast then reports.
                if (!from.renameTo(to)) {
                    firstname = fileName;
                }

                Toast.makeText(context, "Saved To : " + SaveFilePath + firstname, Toast.LENGTH_LONG).show();

            }

        } else if (type == 1) {

            // The viewer gets the URI as a string, the item's pack value and its adapter position
            // as extras.
            Intent intent = new Intent(context, VideoViewActivity.class);
            intent.putExtra("video", files.getUri().toString());
            intent.putExtra("type", "image");
            intent.putExtra("pack", files.getPack());
            intent.putExtra("position", position);
            // NEW_TASK lets startActivity work even when context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            callNextActivity(intent);

        }
    }

    /**
     * Static, so it can run without an adapter instance. Any missing parent folders are created
     * too.
     */
    public static void createFileFolder() {
        if (!Constants.RootDirectoryWhatsappShow.exists()) {
            Constants.RootDirectoryWhatsappShow.mkdirs();
        }
    }

    private void callNextActivity(Intent intent) {
        context.startActivity(intent);
    }


    /**
     * Looks up the five image views of layout_status_imagelist once per row, so binding does not
     * call findViewById again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivStatusImage, ivDownloadStatus, ivVideo, ivRepost, ivShare;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivStatusImage = itemView.findViewById(R.id.iv_status_image);
            ivDownloadStatus = itemView.findViewById(R.id.iv_download_status);
            ivVideo = itemView.findViewById(R.id.iv_video);
            ivRepost = itemView.findViewById(R.id.iv_repost_status);
            ivShare = itemView.findViewById(R.id.iv_share_status);
        }
    }

    /**
     * Loads a new Facebook interstitial and shows it as soon as it loads. No wait dialog is shown
     * here. Either dismissal or a load error runs callNext once, so the action behind the tap
     * continues in both cases.
     */
    public void showFacebookAd(StatusModel files, int type, int position) {

        interstitialAd = new InterstitialAd(activity, Constants.facebookAd);

        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback

                callNext(files, type, position);

                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback

                callNext(files, type, position);

                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        // The listener must be attached in the load config, since the load result and the
        // dismissal both reach the code only through it.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

    }

    /**
     * Shows a non-cancelable "Please Wait..." dialog while a Google interstitial loads, and closes
     * it on both load success and load failure. After a successful load, the ad is shown, and
     * dismissal or failure to show runs callNext. A load failure runs callNext at once.
     */
    public void googleInterAd(StatusModel files, int type, int position) {

        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, Constants.googleInter, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull final com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                progressDialog.dismiss();

                Log.e(TAG, "onAdLoaded");
                if (interstitialAd != null) {
                    interstitialAd.show(activity);
                } else {
                    callNext(files, type, position);
                }

                // Dismissal and failure to show both continue to callNext; being shown alone does
                // not, so the action waits until the user closes the ad.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.e("TAG", "The ad was dismissed.");
                        callNext(files, type, position);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.e("TAG", "The ad failed to show.");
                        callNext(files, type, position);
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
                progressDialog.dismiss();

                callNext(files, type, position);

            }
        });
    }

    /**
     * Shows a non-cancelable wait dialog, asks IronSource to load an interstitial, and registers a
     * listener that shows the ad once it is ready. The dialog stays up while the ad is on screen.
     * It is closed, and callNext runs, on load failure, on ad close or on show failure.
     */
    public void IronSourceInterstitial(StatusModel files, int type, int position) {

        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        IronSource.loadInterstitial();
        // IronSource keeps one interstitial listener for the whole SDK, so each call replaces the
        // listener, along with the files and position it captured, set by the previous call.
        IronSource.setInterstitialListener(new InterstitialListener() {
            /**
             * Invoked when Interstitial Ad is ready to be shown after load function was called.
             */
            @Override
            public void onInterstitialAdReady() {
                // Readiness does not close the dialog; it stays behind the ad until one of the
                // closing callbacks below runs.
                IronSource.showInterstitial();
            }

            /**
             * invoked when there is no Interstitial Ad available after calling load function.
             */
            @Override
            public void onInterstitialAdLoadFailed(@NonNull IronSourceError error) {
                Log.e("iron ad", "onInterstitialAdLoadFailed");
                progressDialog.dismiss();
                callNext(files, type, position);
            }

            /**
             * Invoked when the Interstitial Ad Unit is opened
             */
            @Override
            public void onInterstitialAdOpened() {

            }

            /*
             * Invoked when the ad is closed and the user is about to return to the application.
             */
            @Override
            public void onInterstitialAdClosed() {
                Log.e("iron ad", "onInterstitialAdClosed");
                progressDialog.dismiss();
                callNext(files, type, position);
            }

            /*
             * Invoked when the ad was opened and shown successfully.
             */
            @Override
            public void onInterstitialAdShowSucceeded() {

            }

            /**
             * Invoked when Interstitial ad failed to show.
             * @param error - An object which represents the reason of showInterstitial failure.
             */
            @Override
            public void onInterstitialAdShowFailed(@NonNull IronSourceError error) {
                Log.e("iron ad", "onInterstitialAdShowFailed");
                progressDialog.dismiss();
                callNext(files, type, position);
            }

            /*
             * Invoked when end user clicked on the interstitial ad
             */
            @Override
            public void onInterstitialAdClicked() {

            }
        });

    }

}
