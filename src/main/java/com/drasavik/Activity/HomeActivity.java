/*
 * A browser screen that watches every resource a page loads, remembers the last one whose address
 * looks like a video, and offers to save it through the system download service. The address bar
 * either loads what was typed or turns it into a search address. Each page start clears the
 * remembered video and greys the floating button, and each matching resource turns the button to
 * the selected colour. The floating button and the downloads icon each set acCounter to pick a
 * destination, then pass through an ad gate chosen by Constants.dataDisplay and
 * Constants.adCounter. The ad paths call callNextActivity once an ad closes or fails, and
 * callNextActivity reads acCounter to finish the action. onResume builds a footer banner and
 * onPause tears it down.
 */
package com.drasavik.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.drasavik.R;
import com.drasavik.Utils.Constants;
import com.drasavik.Utils.MyApp;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;

import org.apache.commons.io.FilenameUtils;

public class HomeActivity extends AppCompatActivity {
    /**
     * Static, and FindViews also copies it into Constants.webView, so code outside this activity
     * reaches the same instance.
     */
    public static WebView webView;
    @BindView(R.id.edt_pasteLink)
    EditText edt_pasteLink;
    @BindView(R.id.floatingbutton)
    FloatingActionButton actionButton;
    /**
     * Current address. It starts as the intent's "url" extra, is replaced by typed text, and is
     * updated on every page start.
     */
    String url;
    /**
     * Address of the last loaded resource that matched the video test on the current page. It is
     * null after each page start, and callNextActivity reads it to choose which dialog to show.
     */
    String foundedUrl;
    /**
     * Destination chosen before the ad gate: 1 means the floating button (offer the found video),
     * 2 means the downloads list. callNextActivity reads it after the ad, so it must be set first.
     */
    int acCounter = 0;
    private static final String TAG = "HomeActivity";

    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    /**
     * Page title captured when a video resource matched. It is shown in the download dialog and
     * becomes part of the saved file name.
     */
    String videoName;
    /**
     * The current download dialog, kept so hideDownloadDialog and onBackPressed can dismiss it.
     * Each showDownloadDialog call replaces it.
     */
    Dialog dialog;

    /**
     * Held as a field so the load listener in showFacebookAd can call show() on the same instance
     * it loaded.
     */
    InterstitialAd interstitialAd;
    IronSourceBannerLayout mIronSourceBannerLayout;

    /**
     * Footer container for the banner. It is hidden until a banner finishes loading.
     */
    private FrameLayout mBannerParentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        ButterKnife.bind(this);
        // Must run before the WebView setup below, because it assigns the static webView and reads
        // the starting url that the setup loads.
        FindViews();

        edt_pasteLink.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    url = edt_pasteLink.getText().toString();
                    // Any text starting with "http" is treated as an address and loaded as typed.
                    // Everything else becomes a Google search.
                    if (url.startsWith("https") || url.startsWith("http")) {
                        loadWebView(url);
                    } else {
                        String keyword = edt_pasteLink.getText().toString();
                        // The keyword is percent-encoded, so typing cat videos loads the search
                        // page with q=cat%20videos.
                        url = "https://www.google.com/search?q=" + Uri.encode(keyword);
                        loadWebView(url);
                    }
                    return true;
                }
                return false;
            }
        });


        // loadWebView installs a second client with the same settings, which replaces this one
        // after the first typed search. That client also hides the button for some resources.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String request) {
                // Every link followed in the page loads inside this WebView rather than leaving
                // the app.
                view.loadUrl(request);
                return true;
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // On each new page, the bar shows the new address with the cursor at the end, and
                // the button is greyed. foundedUrl is cleared so a video from the previous page is
                // never offered.
                progressBar.setVisibility(View.VISIBLE);
                edt_pasteLink.setText(url);
                edt_pasteLink.setSelection(edt_pasteLink.getText().length());
                actionButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                HomeActivity.this.url = url;
                foundedUrl = null;

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadResource(WebView view, String url) {

                // This is a plain substring test on the whole address, so matches inside a query
                // string also count. For example, a resource whose path ends in clip.mp4?t=3
                // matches on mp4. A later match overwrites an earlier one, so the last matching
                // resource on the page wins.
                if (url.contains(".webm") || url.contains("mp4") || url.contains(".3gp") || url.contains("mp2t") || url.contains("webm")) {
                    Log.e(TAG, "video url= " + url);
                    actionButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.selected)));
                    foundedUrl = url;
                    videoName = view.getTitle();

                }
            }

        });
        // Loads the address taken from the launching intent.
        webView.loadUrl(url);


        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks this tap as a request for the found video before any ad can run.
                acCounter = 1;

                // Premium users skip every ad and go straight to the result.
                if (Constants.IsPremium) {
                    callNextActivity();
                } else {

                    // dataDisplay picks the network and how often it shows. Values "2" to "6" show
                    // a Google interstitial when adCounter is a multiple of 2 to 6. Values "7" to
                    // "9" show a Facebook interstitial on multiples of 2, 3 and 4. Value "10"
                    // shows an IronSource interstitial on even counts. Any other value shows no
                    // ad. For example, with "3" and adCounter 3 the ad runs; callNextActivity then
                    // raises the count to 4, so the next two taps pass straight through.
                    if (Constants.dataDisplay.equals("1")) {
                        // Mode "1" hands the decision to MyApp.AdsDataLoad. Its callback runs
                        // AdloadWork and then continues on the UI thread, because views are
                        // touched there.
                        MyApp.getInstance().AdsDataLoad(HomeActivity.this, 87, (result, ad) -> {
                            runOnUiThread(() -> {
                                MyApp.getInstance().AdloadWork(HomeActivity.this);
                                callNextActivity();
                            });
                        });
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
        });
    }

    /**
     * Opens a connection to read only the reported length. This runs on the calling thread, which
     * is a background thread when the dialog is built.
     */
    public String getVideoSize(String link) {

        String videoSize = null;
        // Relaxes the thread policy for the calling thread so a network call is not rejected if
        // this ever runs on the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        try {
            URL url = new URL(link);
            URLConnection urlConnection = url.openConnection();
            urlConnection.connect();
            // getContentLength gives -1 when the server sends no length. formatFileSize turns that
            // into "-1.00 Bytes".
            long contentLength = urlConnection.getContentLength();
            videoSize = formatFileSize(contentLength);
            // Only the headers are needed, so the body stream is closed right after connecting.
            urlConnection.getInputStream().close();
            Log.e(TAG, "run: =  videoSize  " + videoSize);

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null when the address is malformed or the connection fails.
        return videoSize;

    }

    /**
     * Picks the largest unit whose value is strictly greater than 1 and prints it with two
     * decimals. For example, 1536 gives k = 1.5, so the result is "1.50 KB". Exactly 1024 gives k
     * = 1, which is not greater than 1, so it prints "1024.00 Bytes". Likewise 1048576 prints
     * "1024.00 KB".
     */
    public static String formatFileSize(long size) {
        String hrSize = null;
        double b = size;
        double k = size / 1024.0;
        double m = ((size / 1024.0) / 1024.0);
        double g = (((size / 1024.0) / 1024.0) / 1024.0);
        double t = ((((size / 1024.0) / 1024.0) / 1024.0) / 1024.0);
        DecimalFormat dec = new DecimalFormat("0.00");
        if (t > 1) {
            hrSize = dec.format(t).concat(" TB");
        } else if (g > 1) {
            hrSize = dec.format(g).concat(" GB");
        } else if (m > 1) {
            hrSize = dec.format(m).concat(" MB");
        } else if (k > 1) {
            hrSize = dec.format(k).concat(" KB");
        } else {
            hrSize = dec.format(b).concat(" Bytes");
        }

        return hrSize;
    }

    public void showDownloadDialog(Activity activity, String link) {
        // The page title is used as it stands, but for '/', which would become part of the stored
        // path.
        String name = ("VID7_" + videoName + ".mp4").replace('/', '_');
        // Replaces the field, so hideDownloadDialog always acts on the newest dialog.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so only the cancel and download cards close it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.download_popup);

        final ImageView iv_videothumb = dialog.findViewById(R.id.iv_videoThumbnail);
        final TextView tv_videoSize = dialog.findViewById(R.id.tv_videoSize);
        final TextView tv_videoName = dialog.findViewById(R.id.tv_videoName);
        final CardView cv_cancel = dialog.findViewById(R.id.cv_cancel);
        final CardView cv_download = dialog.findViewById(R.id.cv_download);


        RequestOptions options = new RequestOptions();
        options.isMemoryCacheable();
        // Glide loads the video address into the thumbnail view and shows the placeholder until it
        // resolves.
        Glide.with(getApplicationContext())
                .setDefaultRequestOptions(options)
                .load(link)
                .placeholder(R.drawable.ic_videoplaceholder)
                .into(iv_videothumb);

        // The size lookup opens a network connection, so it runs on a new thread. The text is
        // posted back to the UI thread, because views may only change there.
        new Thread(() -> {
            final String size = getVideoSize(link);
            runOnUiThread(() -> tv_videoSize.setText(size));
        }).start();
        tv_videoName.setText(videoName);
        if (dialog != null) {
            dialog.show();
        }

        cv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideDownloadDialog();
                // The dialog is dismissed before the download is queued. downloadVideo then opens
                // the detail dialog on top of the activity.
                downloadVideo(link, name);
            }
        });
        cv_cancel.setOnClickListener(view -> hideDownloadDialog());
    }

    public void hideDownloadDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Informational dialog shown after a download is queued. It is not cancelable, so it closes
     * only through its OK card.
     */
    public void showDetailDialog(Activity activity) {
        Dialog dialogDetails = new Dialog(activity);
        dialogDetails = new Dialog(activity);
        dialogDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogDetails.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogDetails.setCancelable(false);
        dialogDetails.setContentView(R.layout.download_detail_dialog);

        final CardView cv_ok = dialogDetails.findViewById(R.id.cv_ok);
        Dialog finalDialogDetails = dialogDetails;
        cv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalDialogDetails.dismiss();
            }
        });
        finalDialogDetails.show();
    }

    /**
     * Returns the last segment of the address's path, without the query. For example, a path of
     * /v/clip.mp4?x=1 gives clip.mp4. It throws MalformedURLException for text URL cannot parse.
     */
    public String getVideoName(String link) throws MalformedURLException {

        URL url = new URL(link);
        String fileName = FilenameUtils.getName(url.getPath());
        return fileName;
    }

    @OnClick(R.id.download_list_ic)
    void redirectDownloadActivity() {
        acCounter = 2;

        if (Constants.IsPremium) {
            callNextActivity();
        } else {
            // The frequency rules are the same as in the floating button's listener above; change
            // both together.
            if (Constants.dataDisplay.equals("1")) {
                MyApp.getInstance().AdsDataLoad(HomeActivity.this, 87, (result, ad) -> {
                    runOnUiThread(() -> {
                        MyApp.getInstance().AdloadWork(HomeActivity.this);
                        callNextActivity();
                    });
                });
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

    void FindViews() {
        webView = findViewById(R.id.webview);
        mBannerParentLayout = findViewById(R.id.banner_footer);
        // Publishes the WebView through Constants so other screens can reach it.
        Constants.webView = webView;

        Intent mIntent = getIntent();
        if (mIntent != null) {
            // The url can be absent from the intent, in which case it stays unset until the user
            // types.
            url = mIntent.getStringExtra("url");
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Dismisses an open download dialog so it does not outlive the activity's window.
        hideDownloadDialog();
        finish();

    }

    @OnClick(R.id.clear_Click)
    void urlSearch() {
        // Only clears the bar. The page that is loaded stays as it is.
        edt_pasteLink.setText("");
    }

    /**
     * Replaces the WebView client on every call and loads webUrl. This client matches the one from
     * onCreate, except that it also toggles the button's visibility.
     */
    public void loadWebView(String webUrl) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String request) {
                view.loadUrl(request);
                return true;
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
                edt_pasteLink.setText(url);
                edt_pasteLink.setSelection(edt_pasteLink.getText().length());
                HomeActivity.this.url = url;
                actionButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                foundedUrl = null;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // Visibility follows the most recent resource, so the button can disappear and
                // reappear many times while one page loads. The "youtube" substring hides it, and
                // anything else shows it.
                if (url.contains("youtube")) {
                    actionButton.setVisibility(View.GONE);
                } else {
                    actionButton.setVisibility(View.VISIBLE);
                }
                // The same video test as in onCreate's client. A match records the address and
                // page title and colours the button.
                if (url.contains(".webm") || url.contains("mp4") || url.contains(".3gp") || url.contains("mp2t") || url.contains("webm")) {

                    Log.e(TAG, "video url= " + url);
                    actionButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.selected)));
                    foundedUrl = url;
                    videoName = view.getTitle();
                }
            }

        });
        webView.loadUrl(webUrl);
    }

    /**
     * Bound to the reload id, but it steps back in history. It does nothing when there is no
     * earlier page.
     */
    @OnClick(R.id.reload)
    void webViewBack() {

        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        }
    }

    /**
     * Steps forward only when the WebView has a forward entry.
     */
    @OnClick(R.id.forward)
    void webViewForward() {
        if (webView != null) {
            if (webView.canGoForward()) {
                webView.goForward();
            }
        }
    }


    @OnClick(R.id.btn_home)
    void homeClick() {
        finish();
    }


    /**
     * Raises adCounter on every call, with or without an ad, and this count drives the modulo
     * checks in the ad gate. With acCounter 1, the checks run in order: no video gives the guide
     * dialog, a youtube or googlevideo address gives the unsupported dialog, an empty address
     * gives a toast, and anything else opens the download dialog.
     */
    public void callNextActivity() {
        Constants.adCounter = Constants.adCounter + 1;

        if (acCounter == 1) {
            // foundedUrl holds the last video seen on this page; page starts reset it.
            if (foundedUrl == null) {
                showVideoNotFound(HomeActivity.this);

            } else if (foundedUrl.contains("youtube") || foundedUrl.contains("googlevideo")) {
                showYoutubeDialog(HomeActivity.this);

            } else if (foundedUrl.equals("") || foundedUrl.length() == 0) {
                Toast.makeText(getApplicationContext(), "Video Not Found", Toast.LENGTH_SHORT).show();
            } else {
                showDownloadDialog(HomeActivity.this, foundedUrl);
            }

        } else if (acCounter == 2) {
            // acCounter 2 opens the list of downloaded videos. Any other value does nothing.
            startActivity(new Intent(getApplicationContext(), DownloadVideosListActivity.class));
        }
    }


    /**
     * Shows the guide layout that explains how to get a video detected. Only its "got it" button
     * closes it.
     */
    public void showVideoNotFound(Activity activity) {
        final Dialog dialogDetails = new Dialog(activity);
        Dialog finalDialogDetails = new Dialog(activity);
        finalDialogDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
        finalDialogDetails.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        finalDialogDetails.setCancelable(false);
        finalDialogDetails.setContentView(R.layout.video_downlaod_dialog_guide);

        final Button btn_got_it = finalDialogDetails.findViewById(R.id.btn_got_it);

        btn_got_it.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalDialogDetails.dismiss();
            }
        });
        finalDialogDetails.show();
    }

    /**
     * Tells the user that addresses containing youtube or googlevideo are not offered for
     * download. Only the OK card closes it.
     */
    public void showYoutubeDialog(Activity activity) {
        Dialog dialogDetails = new Dialog(activity);
        dialogDetails = new Dialog(activity);
        dialogDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogDetails.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogDetails.setCancelable(false);
        dialogDetails.setContentView(R.layout.youtube_dialog);

        final CardView cv_ok = dialogDetails.findViewById(R.id.cv_ok);
        Dialog finalDialogDetails = dialogDetails;
        cv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalDialogDetails.dismiss();

            }
        });
        finalDialogDetails.show();
    }

    /**
     * Builds and loads a fresh interstitial on each call and shows it as soon as it loads.
     * Dismissing it or any error continues through callNextActivity. No wait dialog is shown while
     * it loads.
     */
    public void showFacebookAd() {
        interstitialAd = new InterstitialAd(this, Constants.facebookAd);
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("HomeActivity", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                callNextActivity();
                Log.e("HomeActivity", "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                callNextActivity();
                // Ad error callback
                Log.e("HomeActivity", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                // Show the ad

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

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

    }

    /**
     * Queues the file into the public Downloads folder under name. Wi-Fi and mobile data are both
     * allowed, and a notification stays after completion.
     */
    public void downloadVideo(String downloadUrlOfImage, String name) {
        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(downloadUrlOfImage);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(name);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        request.setMimeType("*/*");
        // The id returned here is how the completion broadcast below is matched to this download.
        long id = downloadManager.enqueue(request);
        showDetailDialog(HomeActivity.this);

        // The absolute path the download service writes to.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        // Runs once the download service reports this download complete, so the media entry is
        // made for a file that exists. From Android 10 the media store refuses an app's _data and
        // the download service records the file itself.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            getApplicationContext().registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Completion broadcasts arrive for every download, so only this id passes. The
                    // -1 default covers intents that lack the extra.
                    if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == id) {
                        // The receiver unregisters itself after its own download, so it runs once.
                        context.unregisterReceiver(this);
                        if (file.exists()) {
                            addVideo(file);
                        }
                    }
                }
            }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    /**
     * Inserts a media store row with the file's name as title, a fixed video/mp4 type, and its
     * absolute path. It returns the Uri of the new row.
     */
    public Uri addVideo(File file) {
        ContentValues values = new ContentValues(3);
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        return getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * A modal wait dialog blocks input until the load result arrives. On success the ad is shown.
     * On a load failure the wait dialog closes and the action continues at once.
     */
    public void googleInterAd() {

        ProgressDialog dialog1 = new ProgressDialog(HomeActivity.this);
        dialog1.setCancelable(false);
        dialog1.setMessage("Please Wait...");
        dialog1.show();

        AdRequest adRequest = new AdRequest.Builder().build();

        com.google.android.gms.ads.interstitial.InterstitialAd.load(HomeActivity.this, Constants.googleInter2, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {

                dialog1.dismiss();
                Log.e("HomeActivity", "onAdLoaded");

                if (interstitialAd != null) {
                    interstitialAd.show(HomeActivity.this);
                } else {
                    callNextActivity();
                }
                // The full screen callback continues the action after the ad is dismissed or fails
                // to show.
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
                // Handle the error.
                dialog1.dismiss();
                callNextActivity();
            }
        });

    }

    /**
     * Shows a wait dialog, then asks the SDK to load. The listener shows the ad when it is ready.
     * The wait dialog stays up until the ad closes or a load or show fails, and each of those
     * continues through callNextActivity.
     */
    public void IronSourceInterstitial() {

        ProgressDialog dialog1 = new ProgressDialog(HomeActivity.this);
        dialog1.setCancelable(false);
        dialog1.setMessage("Please Wait...");
        dialog1.show();
        IronSource.loadInterstitial();

        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                // The wait dialog is not dismissed here. It is dismissed in
                // onInterstitialAdClosed.
                IronSource.showInterstitial();
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                Log.e("iron ad", "onInterstitialAdLoadFailed");
                dialog1.dismiss();
                callNextActivity();
            }

            @Override
            public void onInterstitialAdOpened() {
            }

            @Override
            public void onInterstitialAdClosed() {
                Log.e("iron ad", "onInterstitialAdClosed");
                dialog1.dismiss();
                callNextActivity();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {

            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                Log.e("iron ad", "onInterstitialAdShowFailed");
                dialog1.dismiss();
                callNextActivity();
            }

            @Override
            public void onInterstitialAdClicked() {
            }
        });
    }

    /**
     * Creates an adaptive banner, adds it to the footer and starts loading it. The footer becomes
     * visible only once a banner has loaded.
     */
    public void IronSourceBanner() {

        ISBannerSize isBannerSize = ISBannerSize.BANNER;
        isBannerSize.setAdaptive(true);
        mIronSourceBannerLayout = IronSource.createBanner(this, isBannerSize);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Inserted at index 0. onResume calls this every time, and onPause destroys and removes the
        // banner, so each resume adds a fresh layout.
        mBannerParentLayout.addView(mIronSourceBannerLayout, 0, layoutParams);
        if (mIronSourceBannerLayout != null) {
            mIronSourceBannerLayout.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {
                    // called after banner is loaded
                    Log.d(TAG, "onBannerAdLoaded");
                    // make the banner container visible once the banner is ready
                    mBannerParentLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onBannerAdLoadFailed(IronSourceError error) {
                    // called after banner failed to load
                    Log.d(TAG, "onBannerAdLoadFailed " + error);
                }

                @Override
                public void onBannerAdClicked() {
                    // called after a banner has been clicked
                    Log.d(TAG, "onBannerAdClicked");
                }

                @Override
                public void onBannerAdScreenPresented() {
                    // called when entering banner and after presenting a full screen content
                    Log.d(TAG, "onBannerAdScreenPresented");
                }


                @Override
                public void onBannerAdScreenDismissed() {
                    // called when leaving banner and after leaving a full screen content
                    Log.d(TAG, "onBannerAdScreenDismissed");
                }

                @Override
                public void onBannerAdLeftApplication() {
                    // called when user is about to leave the application
                    Log.d(TAG, "onBannerAdLeftApplication");
                }
            });
            IronSource.loadBanner(mIronSourceBannerLayout);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the lifecycle to the IronSource SDK before building a new banner.
        IronSource.onResume(this);
        IronSourceBanner();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The banner is destroyed and removed from the footer here, so the banner built on the
        // next resume does not stack on an old one.
        IronSource.onPause(this);
        IronSource.destroyBanner(mIronSourceBannerLayout);
        mBannerParentLayout.removeView(mIronSourceBannerLayout);
    }
}
