/*
 * Shows WhatsApp status images in a grid and handles saving, viewing, reposting and sharing each
 * one. The download icon goes straight to callNext with type 0, which copies the file into
 * RootDirectoryWhatsappShow. Tapping the image goes through an interstitial chosen by the
 * dataDisplay setting and the shared adCounter, then reaches callNext with type 1, which opens
 * ImageViewActivity. Each ad method calls callNext once its ad closes or fails, so the requested
 * action resumes after the ad. callNext increments adCounter on every call, so downloads and views
 * both advance the ad rhythm. On Android 11 and later a status path is a content URI handled
 * through DocumentFile, while older versions use plain files.
 */
package com.drasavik.Activity.WhatsappStatus.WhatsApp.Adapter;

import static com.drasavik.Utils.Constants.IsPremium;
import static com.drasavik.Utils.Constants.RootDirectoryWhatsappShow;
import static com.drasavik.Utils.Constants.adCounter;
import static com.drasavik.Utils.Constants.dataDisplay;
import static com.drasavik.Utils.Constants.facebookAd;
import static com.drasavik.Utils.Constants.googleInter1;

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
import com.drasavik.Activity.WhatsappStatus.WhatsApp.ImageViewActivity;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.Model.StatusModel;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.Utils.FilePath;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.Utils.UtilsClass;
import com.drasavik.R;
import com.drasavik.Utils.MyApp;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    private static final String TAG = "ImageAdapter";
    Context context;
    /**
     * Static, so every ImageAdapter instance reads the list passed to the most recently
     * constructed adapter, not only its own.
     */
    public static ArrayList<Object> statusList = new ArrayList<>();
    /**
     * Ends with a separator so a bare file name can be appended to build a full destination path.
     */
    public String SaveFilePath = RootDirectoryWhatsappShow + "/";

    /**
     * Replaced by a new Facebook interstitial on each showFacebookAd call; its listener shows
     * whichever instance this field holds when loading finishes.
     */
    InterstitialAd interstitialAd;
    Activity activity;

    /**
     * Assigns the shared static list rather than an instance field, so building a new adapter
     * changes the data seen by existing ones too.
     */
    public ImageAdapter(Context context, ArrayList<Object> statuses, Activity activity) {
        this.context = context;
        statusList = statuses;
        this.activity = activity;
    }

    /**
     * mkdirs also creates any missing parent folders; its result is not checked, so a failure only
     * shows up later when the copy throws.
     */
    public static void createFileFolder() {
        if (!RootDirectoryWhatsappShow.exists()) {
            RootDirectoryWhatsappShow.mkdirs();
        }
    }

    @NonNull
    @Override
    public ImageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_status_imagelist, parent, false);
        ImageAdapter.ViewHolder viewHolder = new ImageAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageAdapter.ViewHolder holder, int position) {
        // Every item in statusList must be a StatusModel, or this cast throws when the row is
        // bound.
        StatusModel files = (StatusModel) statusList.get(position);
        // Loads from the URI, which works both for content URIs and for file URIs; centerCrop
        // fills the tile and trims the overflow.
        Glide.with(context).load(files.getUri()).centerCrop().into(holder.ivStatusImage);

        holder.ivDownloadStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Downloads never show an ad, but callNext still increments adCounter, so a
                // download moves the next image tap closer to an ad.
                callNext(files, 0, position);
            }
        });

        holder.ivStatusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Premium users skip every ad branch and go straight to the viewer.
                if (IsPremium) {
                    callNext(files, 1, position);
                } else {
                    // Mode "1" hands ad loading to MyApp; the callback ignores message and error
                    // and always opens the viewer on the UI thread.
                    if (dataDisplay.equals("1")) {
                        MyApp.getInstance().AdsDataLoad((AppCompatActivity) activity, 87, (message, error) -> activity.runOnUiThread(() -> {
                            MyApp.getInstance().AdloadWork((AppCompatActivity) activity);
                            callNext(files, 1, position);
                        }));
                    } else if (dataDisplay.equals("2")) {
                        // Modes "2" to "6" show a Google interstitial when adCounter is a multiple
                        // of N. For example, with "3" a counter of 0 shows an ad, callNext raises
                        // it to 1, and the next two taps open directly until it reaches 3.
                        if (adCounter % 2 == 0) {
                            googleInterAd(files, 1, position);
                        } else {
                            callNext(files, 1, position);
                        }
                    } else if (dataDisplay.equals("3")) {
                        if (adCounter % 3 == 0) {
                            googleInterAd(files, 1, position);
                        } else {
                            callNext(files, 1, position);
                        }
                    } else if (dataDisplay.equals("4")) {
                        if (adCounter % 4 == 0) {
                            googleInterAd(files, 1, position);
                        } else {
                            callNext(files, 1, position);
                        }
                    } else if (dataDisplay.equals("5")) {
                        if (adCounter % 5 == 0) {
                            googleInterAd(files, 1, position);
                        } else {
                            callNext(files, 1, position);
                        }
                    } else if (dataDisplay.equals("6")) {
                        if (adCounter % 6 == 0) {
                            googleInterAd(files, 1, position);
                        } else {
                            callNext(files, 1, position);
                        }
                    } else if (dataDisplay.equals("7")) {
                        // Modes "7" to "9" use the same modulo rhythm, but with a Facebook
                        // interstitial every second, third or fourth action.
                        if (adCounter % 2 == 0) {
                            showFacebookAd(files, 1, position);
                        } else {
                            callNext(files, 1, position);
                        }
                    } else if (dataDisplay.equals("8")) {
                        if (adCounter % 3 == 0) {
                            showFacebookAd(files, 1, position);
                        } else {
                            callNext(files, 1, position);
                        }
                    } else if (dataDisplay.equals("9")) {
                        if (adCounter % 4 == 0) {
                            showFacebookAd(files, 1, position);
                        } else {
                            callNext(files, 1, position);
                        }
                    } else if (dataDisplay.equals("10")) {
                        // Mode "10" shows an IronSource interstitial on every second action.
                        if (adCounter % 2 == 0) {
                            IronSourceInterstitial(files, 1, position);
                        } else {
                            callNext(files, 1, position);
                        }
                    } else {
                        // Any other dataDisplay value opens the viewer without an ad.
                        callNext(files, 1, position);
                    }
                }
            }
        });

        holder.ivRepost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repost is limited to WhatsApp by setPackage, while the share button below leaves
                // the target app open.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                // getPath() holds a content URI string on Android 11 and later, but a plain file
                // path on older versions, which is shared through the app's FileProvider.
                shareIntent.putExtra(Intent.EXTRA_STREAM, UtilsClass.shareUri(context, files.getPath()));
                // Gives the receiving app temporary read access to the content URI returned by
                // shareUri.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setPackage("com.whatsapp");
                context.startActivity(Intent.createChooser(shareIntent, "Share Image"));
            }
        });

        holder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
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

    /**
     * type 0 saves the status and type 1 opens it in the viewer; position is only forwarded to the
     * viewer.
     */
    public void callNext(StatusModel files, int type, int position) {

        // Incremented before the action, so the modulo checks in onBindViewHolder see the count of
        // every download and view done so far.
        adCounter++;

        //type = 0 for download
        //type = 1 for image view activity
        if (type == 0) {
            // On Android 11 and later the status is a content URI inside the granted document
            // tree, so it is saved through DocumentFile instead of the File API.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                UtilsClass.checkFolder();
                String fileName = files.getPath();
                Uri uri = Uri.parse(fileName);

                DocumentFile documentFile = DocumentFile.fromSingleUri(context, uri);
                boolean saved = false;
                try {
                    // The boolean from moveFile decides the toast, and an exception counts as a
                    // failed save.
                    saved = FilePath.moveFile(context, documentFile.getUri().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The scan uses the document's display name, because a content URI has no file
                // path to scan.
                UtilsClass.scanFile((Activity) context, files.getFilename());

                Toast.makeText(context, saved ? "Saved..." : "Save Failed", Toast.LENGTH_SHORT).show();

            } else {
                createFileFolder();
                String sourcePath = files.getPath();
                // The last path segment, which is the name the copy gets inside SaveFilePath.
                String fileName = sourcePath.substring(sourcePath.lastIndexOf("/") + 1);
                File src = new File(sourcePath);
                File dest = new File(SaveFilePath);

                try {
                    // The copy keeps the source name; on failure it shows a toast and returns
                    // before the scan and the rename.
                    FileUtils.copyFileToDirectory(src, dest);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Save Failed", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Drops the first 12 characters of the name. For example, a 20-character name
                // keeps only its last 8.
                String newFileName = fileName.substring(12);
                File f = new File(SaveFilePath + newFileName);
                String mimetype = "image/*";
                // The MIME type passed to the media scanner is chosen only by an ".mp4" suffix on
                // the URI.
                if (files.getUri().toString().endsWith(".mp4")) {
                    mimetype = "video/*";
                } else {
                    mimetype = "image/*";
                }
                // Both callbacks are empty, so the scan result is not used and saving does not
                // wait for the scan.
                MediaScannerConnection.scanFile(context, new String[]{f.getAbsolutePath()}, new String[]{mimetype}, new MediaScannerConnection.MediaScannerConnectionClient() {
                    public void onMediaScannerConnected() {
                    }

                    public void onScanCompleted(String str, Uri uri) {
                    }
                });

                // Renames the copy in place, from the source name to the shortened name.
                File from = new File(SaveFilePath, fileName);
                File to = new File(SaveFilePath, newFileName);
                // A failed rename leaves the copy under its original name, which the toast then
                // reports.
                if (!from.renameTo(to)) {
                    newFileName = fileName;
                }
                Toast.makeText(context, "Saved To : " + SaveFilePath + newFileName, Toast.LENGTH_LONG).show();
            }
        } else if (type == 1) {
            Intent mIntent = new Intent(context, ImageViewActivity.class);
            // The viewer receives the URI string, a fixed "image" type, the adapter position and
            // the package of the status source.
            mIntent.putExtra("image", files.getUri().toString());
            mIntent.putExtra("type", "image");
            mIntent.putExtra("position", position);
            mIntent.putExtra("pack", files.getPack());
            // NEW_TASK lets the viewer start even when context is not an Activity.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            callNextActivity(mIntent);
        }
    }

    private void callNextActivity(Intent intent) {
        context.startActivity(intent);
    }

    /**
     * Loads a new Facebook interstitial and shows it as soon as it loads; after it is dismissed or
     * an error occurs, the pending action continues through callNext.
     */
    public void showFacebookAd(StatusModel files, int type, int position) {
        interstitialAd = new InterstitialAd(activity, facebookAd);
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
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // Loading starts only here, after the listener has been attached through the load config.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    /**
     * Shows a blocking progress dialog while a Google interstitial loads, then shows the ad and
     * resumes the action when it is dismissed or fails to show. A load failure skips the ad and
     * continues at once.
     */
    public void googleInterAd(StatusModel files, int type, int position) {
        // Not cancelable, so the user cannot act again until the load callback dismisses the
        // dialog.
        final ProgressDialog progress = new ProgressDialog(activity);
        progress.setCancelable(false);
        progress.setMessage("Please Wait...");
        progress.show();
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, googleInter1, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                progress.dismiss();
                Log.e(TAG, "onAdLoaded");
                // If there is no ad instance, the action continues right away instead of waiting
                // for an ad.
                if (ad != null) {
                    ad.show(activity);
                } else {
                    callNext(files, type, position);
                }

                // Only the dismissed and failed-to-show callbacks resume the action; a shown ad
                // waits for dismissal.
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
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
                // A load failure closes the dialog and continues without an ad.
                progress.dismiss();
                callNext(files, type, position);
            }
        });
    }

    /**
     * Loads an IronSource interstitial behind a blocking progress dialog and shows it when it is
     * ready. A load failure, closing the ad, or a failed show each dismiss the dialog and resume
     * the action.
     */
    public void IronSourceInterstitial(StatusModel files, int type, int position) {
        final ProgressDialog progress = new ProgressDialog(activity);
        progress.setCancelable(false);
        progress.setMessage("Please Wait...");
        progress.show();
        // Loading is requested through the IronSource static API, and the listener registered next
        // receives the result.
        IronSource.loadInterstitial();
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                // Called when the interstitial ad is ready
                IronSource.showInterstitial();
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                // Called when the interstitial ad load has failed
                Log.e("iron ad", "onInterstitialAdLoadFailed");
                progress.dismiss();
                callNext(files, type, position);
            }

            @Override
            public void onInterstitialAdOpened() {
                // Called on interstitial ad opened
            }

            @Override
            public void onInterstitialAdClosed() {
                // Called on interstitial ad closed
                Log.e("iron ad", "onInterstitialAdClosed");
                // The dialog stays up while the ad is on screen and is closed only when the ad
                // closes.
                progress.dismiss();
                callNext(files, type, position);
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                // Called on interstitial ad show succeeded
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                // Called on interstitial ad show failed
                Log.e("iron ad", "onInterstitialAdShowFailed");
                progress.dismiss();
                callNext(files, type, position);
            }

            @Override
            public void onInterstitialAdClicked() {
                // Called on interstitial ad clicked
            }
        });
    }

    /**
     * Holds the four views of one layout_status_imagelist row, looked up once when the row is
     * created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivStatusImage;
        ImageView ivDownloadStatus;
        ImageView ivRepost;
        ImageView ivShare;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivStatusImage = itemView.findViewById(R.id.iv_status_image);
            ivDownloadStatus = itemView.findViewById(R.id.iv_download_status);
            ivRepost = itemView.findViewById(R.id.iv_repost_status);
            ivShare = itemView.findViewById(R.id.iv_share_status);
        }
    }
}
