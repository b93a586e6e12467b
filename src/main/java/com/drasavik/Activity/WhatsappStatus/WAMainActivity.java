/*
 * Shows three cards that lead to WhatsApp statuses, WhatsApp Business statuses and saved statuses,
 * sometimes showing an interstitial ad first. A click stores its target in acCounter. Depending on
 * IsPremium and the shared dataDisplay setting, it then either calls callNextActivity directly or
 * starts a Google, Facebook, IronSource or MyApp ad flow whose completion callbacks call
 * callNextActivity. callNextActivity raises the shared adCounter, checks that the target app is
 * installed and storage permission is granted, and then opens the status screen or asks the user
 * to pick the .Statuses folder with the system tree picker. The picked tree URI is saved in
 * SharedPreferences ("whatsapp_pref" or "Wh_Business") together with a flag, and FindViews reads
 * that flag the next time the activity is created so later clicks skip the picker.
 */
package com.drasavik.Activity.WhatsappStatus;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.drasavik.Activity.WhatsappStatus.Saved.SavedStatusActivity;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.WhatsAppActivity;
import com.drasavik.Activity.WhatsappStatus.WhatsAppBusiness.WhatsAppBusinessActivity;
import com.drasavik.R;
import com.drasavik.Utils.MyApp;

import java.io.File;

import static com.drasavik.Utils.Constants.IsPremium;
import static com.drasavik.Utils.Constants.adCounter;
import static com.drasavik.Utils.Constants.dataDisplay;
import static com.drasavik.Utils.Constants.facebookAd;
import static com.drasavik.Utils.Constants.googleBanner;
import static com.drasavik.Utils.Constants.googleInter2;
import static com.drasavik.Activity.WhatsappStatus.WhatsApp.Utils.UtilsClass.isPackageInstalled;

public class WAMainActivity extends AppCompatActivity {
    private static final String TAG = "WAUpdaterMainActivity";
    /**
     * Entry cards bound in FindViews; their click listeners differ only in the target number they
     * store in acCounter.
     */
    CardView cv_savedStatus, cv_whatsApp, cv_whatsAppBusiness;
    /**
     * Holds the string form of the tree URI returned by the most recent folder picker result.
     */
    private String namedataprefs;
    /**
     * Request codes that let onActivityResult tell the WhatsApp folder pick from the WhatsApp
     * Business one.
     */
    final int REQUEST_ACTION_OPEN_DOCUMENT_TREE = 1011;
    final int REQUEST_ACTION_OPEN_DOCUMENT_TREEBusiness = 1012;
    /**
     * Read once in FindViews from the two preference files. onActivityResult writes those
     * preferences and then finishes this activity instead of updating these fields, so a new
     * instance picks up the change.
     */
    boolean isCheck, isCheckBusiness;

    /**
     * Request codes that let onRequestPermissionsResult decide which folder picker to open after
     * storage permission is granted.
     */
    private static final int STORAGE_PERMISSION_CODE = 5820, STORAGE_PERMISSION_CODE_BUSINESS = 5821;

    /**
     * Kept as a field so the listener's onAdLoaded can call show on the same instance that was
     * loaded.
     */
    InterstitialAd interstitialAd;

    /**
     * Target of the pending navigation: 1 WhatsApp, 2 WhatsApp Business, 3 saved statuses.
     * callNextActivity switches on it, possibly much later from an ad callback.
     */
    int acCounter;
    /**
     * Banner view created in googleBannerAd and placed into adContainerView.
     */
    private AdView adView;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wh_main);
        getSupportActionBar().setTitle("Status Saver");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Must run before the listeners are attached, because it assigns the card fields they are
        // set on.
        FindViews();

        cv_whatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before any ad flow starts, because ad callbacks call callNextActivity
                // asynchronously and it reads this field at that moment.
                acCounter = 1;

                // Premium users always navigate at once with no ad.
                if (IsPremium) {
                    callNextActivity();
                } else {
                    // dataDisplay picks the ad network and how often it appears. "1" uses MyApp's
                    // loader on every click. "2" to "6" show a Google interstitial when adCounter
                    // is divisible by that number. "7" to "9" show a Facebook ad every 2nd, 3rd or
                    // 4th time. "10" shows IronSource every 2nd time. Any other value shows no ad.
                    // For example, with "3" and adCounter at 3, 3 % 3 == 0 shows the ad;
                    // callNextActivity then raises it to 4, so clicks at 4 and 5 go straight
                    // through and 6 shows an ad again.
                    if (dataDisplay.equals("1")) {
                        // The callback ignores ok and error and always navigates. runOnUiThread
                        // makes sure the UI work in AdloadWork and the navigation runs on the main
                        // thread whichever thread the callback arrives on.
                        MyApp.getInstance().AdsDataLoad(WAMainActivity.this, 87, (ok, error) -> {
                            runOnUiThread(() -> {
                                MyApp.getInstance().AdloadWork(WAMainActivity.this);
                                callNextActivity();
                            });
                        });
                    } else if (dataDisplay.equals("2")) {
                        if (adCounter % 2 == 0) {
                            googleInterAd();
                        } else {
                            callNextActivity();
                        }
                    } else if (dataDisplay.equals("3")) {
                        if (adCounter % 3 == 0) {
                            googleInterAd();
                        } else {
                            callNextActivity();
                        }
                    } else if (dataDisplay.equals("4")) {
                        if (adCounter % 4 == 0) {
                            googleInterAd();
                        } else {
                            callNextActivity();
                        }
                    } else if (dataDisplay.equals("5")) {
                        if (adCounter % 5 == 0) {
                            googleInterAd();
                        } else {
                            callNextActivity();
                        }
                    } else if (dataDisplay.equals("6")) {
                        if (adCounter % 6 == 0) {
                            googleInterAd();
                        } else {
                            callNextActivity();
                        }
                    } else if (dataDisplay.equals("7")) {
                        if (adCounter % 2 == 0) {
                            showFacebookAd();
                        } else {
                            callNextActivity();
                        }
                    } else if (dataDisplay.equals("8")) {
                        if (adCounter % 3 == 0) {
                            showFacebookAd();
                        } else {
                            callNextActivity();
                        }
                    } else if (dataDisplay.equals("9")) {
                        if (adCounter % 4 == 0) {
                            showFacebookAd();
                        } else {
                            callNextActivity();
                        }
                    } else if (dataDisplay.equals("10")) {
                        if (adCounter % 2 == 0) {
                            IronSourceInterstitial();
                        } else {
                            callNextActivity();
                        }
                    } else {
                        // Unknown dataDisplay values fall through to plain navigation.
                        callNextActivity();
                    }
                }
            }
        });
        // Same ad decision ladder as the WhatsApp card, only with target 2.
        cv_whatsAppBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Business target; read later by callNextActivity, including from ad callbacks.
                acCounter = 2;

                if (IsPremium) {
                    callNextActivity();
                } else {
                    if (dataDisplay.equals("1")) {
                        MyApp.getInstance().AdsDataLoad(WAMainActivity.this, 87, (ok, error) -> {
                            runOnUiThread(() -> {
                                MyApp.getInstance().AdloadWork(WAMainActivity.this);
                                callNextActivity();
                            });
                        });
                    } else if (dataDisplay.equals("2")) {
                        if (adCounter % 2 == 0) {
                            googleInterAd();
                        } else {
                            callNextActivity();
                        }
                    } else if (dataDisplay.equals("3")) {
                        if (adCounter % 3 == 0) {
                            googleInterAd();
                        } else {
                            callNextActivity();
                        }
                    } else if (dataDisplay.equals("4")) {
                        if (adCounter % 4 == 0) {
                            googleInterAd();
                        } else {
                            callNextActivity();
                        }
                    } else if (dataDisplay.equals("5")) {
                        if (adCounter % 5 == 0) {
                            googleInterAd();
                        } else {
                            callNextActivity();
                        }
                    } else if (dataDisplay.equals("6")) {
                        if (adCounter % 6 == 0) {
                            googleInterAd();
                        } else {
                            callNextActivity();
                        }
                    } else if (dataDisplay.equals("7")) {
                        if (adCounter % 2 == 0) {
                            showFacebookAd();
                        } else {
                            callNextActivity();
                        }
                    } else if (dataDisplay.equals("8")) {
                        if (adCounter % 3 == 0) {
                            showFacebookAd();
                        } else {
                            callNextActivity();
                        }
                    } else if (dataDisplay.equals("9")) {
                        if (adCounter % 4 == 0) {
                            showFacebookAd();
                        } else {
                            callNextActivity();
                        }
                    } else if (dataDisplay.equals("10")) {
                        if (adCounter % 2 == 0) {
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
        // Same ad decision ladder again, with target 3, which opens the saved statuses screen
        // without install or permission checks.
        cv_savedStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acCounter = 3;

                if (IsPremium) {
                    callNextActivity();
                } else {
                    if (dataDisplay.equals("1")) {
                        MyApp.getInstance().AdsDataLoad(WAMainActivity.this, 87, (ok, error) -> {
                            runOnUiThread(() -> {
                                MyApp.getInstance().AdloadWork(WAMainActivity.this);
                                callNextActivity();
                            });
                        });
                    } else if (dataDisplay.equals("2")) {
                        if (adCounter % 2 == 0) {
                            googleInterAd();
                        } else {
                            callNextActivity();
                        }
                    } else if (dataDisplay.equals("3")) {
                        if (adCounter % 3 == 0) {
                            googleInterAd();
                        } else {
                            callNextActivity();
                        }
                    } else if (dataDisplay.equals("4")) {
                        if (adCounter % 4 == 0) {
                            googleInterAd();
                        } else {
                            callNextActivity();
                        }
                    } else if (dataDisplay.equals("5")) {
                        if (adCounter % 5 == 0) {
                            googleInterAd();
                        } else {
                            callNextActivity();
                        }
                    } else if (dataDisplay.equals("6")) {
                        if (adCounter % 6 == 0) {
                            googleInterAd();
                        } else {
                            callNextActivity();
                        }
                    } else if (dataDisplay.equals("7")) {
                        if (adCounter % 2 == 0) {
                            showFacebookAd();
                        } else {
                            callNextActivity();
                        }
                    } else if (dataDisplay.equals("8")) {
                        if (adCounter % 3 == 0) {
                            showFacebookAd();
                        } else {
                            callNextActivity();
                        }
                    } else if (dataDisplay.equals("9")) {
                        if (adCounter % 4 == 0) {
                            showFacebookAd();
                        } else {
                            callNextActivity();
                        }
                    } else if (dataDisplay.equals("10")) {
                        if (adCounter % 2 == 0) {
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
     * Binds the cards, loads the folder-picked flags and schedules the banner.
     */
    private void FindViews() {
        cv_savedStatus = findViewById(R.id.cv_savedStatus);
        cv_whatsApp = findViewById(R.id.cv_whatsApp);
        cv_whatsAppBusiness = findViewById(R.id.cv_whatsAppBusiness);

        // Preference file and key names must match the ones onActivityResult writes, or a picked
        // folder would not be remembered.
        SharedPreferences pref = getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE);
        isCheck = pref.getBoolean("isCheck", false);
        SharedPreferences prefB = getSharedPreferences("Wh_Business", Context.MODE_PRIVATE);
        isCheckBusiness = prefB.getBoolean("isCheckBusiness", false);

        adContainerView = findViewById(R.id.banner_ad_view);
        // post queues the banner creation on the UI thread to run after onCreate returns, once the
        // container is attached, instead of building it inline.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                googleBannerAd();
            }
        });

    }

    /**
     * Builds a fresh AdView on each call. removeAllViews first keeps repeated calls from stacking
     * banners in the container.
     */
    private void googleBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId(googleBanner);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // Size and unit id are both set before loadAd, which AdView needs before it can load.
        adView.setAdSize(AdSize.SMART_BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == STORAGE_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // After a grant this always opens the folder picker, even if a folder was already
                // stored.
                grantAnd11permission();
            } else {
                // On denial nothing else happens; the user stays here and can tap the card again.
                Toast.makeText(this, "Storage Permission Denied", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == STORAGE_PERMISSION_CODE_BUSINESS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                grantAnd11permissionBusiness();
            } else {
                Toast.makeText(this, "Storage Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }

    }


    /**
     * Builds an OPEN_DOCUMENT_TREE intent that starts the picker at the WhatsApp .Statuses folder
     * and launches it for result.
     */
    public void grantAnd11permission() {
        Intent intent;
        isPackageInstalled(this, "com.whatsapp");

        StorageManager sm = (StorageManager) getSystemService(STORAGE_SERVICE);
        String uriextra = getWhatsupFolder();

        // On Android Q and later, the primary volume's picker intent provides an initial URI for
        // the volume root. "/root/" is swapped for "/document/" to make it a document URI, then
        // "%3A" (an encoded colon) and the encoded relative path are appended. For an initial URI
        // ending in /root/primary, the result ends in
        // /document/primary%3AWhatsApp%2FMedia%2F.Statuses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intent = sm.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
            Uri intent_uri = intent.getParcelableExtra("android.provider.extra.INITIAL_URI");
            String scheme = intent_uri.toString();
            scheme = scheme.replace("/root/", "/document/");
            String uristr = scheme + "%3A" + uriextra;
            intent_uri = Uri.parse(uristr);
            intent.putExtra("android.provider.extra.INITIAL_URI", intent_uri);
        } else {
            // Below Q, a plain tree intent is built and the relative path alone is parsed as the
            // initial URI.
            intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
            Uri intent_uri = Uri.parse(uriextra);
            intent.putExtra("android.provider.extra.INITIAL_URI", intent_uri);
        }
        // The persistable grant flag is what later lets onActivityResult call
        // takePersistableUriPermission on the returned tree.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        // The result comes back to onActivityResult under REQUEST_ACTION_OPEN_DOCUMENT_TREE.
        startActivityForResult(intent, REQUEST_ACTION_OPEN_DOCUMENT_TREE);
    }

    /**
     * Same picker setup as grantAnd11permission, but with the Business folder path and the
     * Business request code. DocumentsContract.EXTRA_INITIAL_URI is the same extra key as the
     * string literal used there.
     */
    public void grantAnd11permissionBusiness() {
        Intent intent;
        isPackageInstalled(this, "com.whatsapp.w4b");
        StorageManager sm = (StorageManager) getSystemService(STORAGE_SERVICE);
        String uriextra = getWhatsupFolderBusiness();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intent = sm.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
            Uri intent_uri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
            String scheme = intent_uri.toString();
            scheme = scheme.replace("/root/", "/document/");
            String uristr = scheme + "%3A" + uriextra;
            intent_uri = Uri.parse(uristr);
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, intent_uri);
        } else {
            intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
            Uri intent_uri = Uri.parse(uriextra);
            intent.putExtra("android.provider.extra.INITIAL_URI", intent_uri);
        }
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_ACTION_OPEN_DOCUMENT_TREEBusiness);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1239) {
            // Request 1239 needs no handling here.
        } else if (requestCode == REQUEST_ACTION_OPEN_DOCUMENT_TREE && resultCode == RESULT_OK) {
            // Result data is read only on RESULT_OK, where the picker returns the chosen tree URI.
            Uri treeUri = data.getData();
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Keeps read access to the tree after a restart. A failure here is only
                    // logged; the URI and flag are still saved.
                    getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            namedataprefs = treeUri.toString();
            SharedPreferences pref = getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            // Both preference files use the key "whatsapp" for the URI; only the flag key differs
            // between them.
            editor.putString("whatsapp", treeUri.toString());
            editor.putBoolean("isCheck", true);
            editor.apply();
            // The status screen opens and this activity finishes, so the next visit creates a new
            // instance whose FindViews reads the flag as true.
            startActivity(new Intent(WAMainActivity.this, WhatsAppActivity.class));
            finish();
        } else if (requestCode == REQUEST_ACTION_OPEN_DOCUMENT_TREEBusiness && resultCode == RESULT_OK) {
            Uri treeUri = data.getData();
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            namedataprefs = treeUri.toString();
            SharedPreferences pref = getSharedPreferences("Wh_Business", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            // The Business file stores its URI under the same "whatsapp" key as the regular file.
            editor.putString("whatsapp", treeUri.toString());
            editor.putBoolean("isCheckBusiness", true);
            editor.apply();
            startActivity(new Intent(WAMainActivity.this, WhatsAppBusinessActivity.class));
            finish();
        }

    }


    /**
     * Chooses the relative folder for the picker's initial URI. It uses the
     * Android/media/com.whatsapp location when that directory exists on disk and the older
     * WhatsApp folder at the storage root otherwise. The result is percent-encoded with %2F for
     * each slash and has no leading slash, so it can be appended after the encoded colon.
     */
    public String getWhatsupFolder() {
        String resultuirstr;
        boolean isDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp/WhatsApp" + File.separator + "Media" + File.separator + ".Statuses").isDirectory();
        if (isDirectory) {
            resultuirstr = "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
        } else {
            resultuirstr = "WhatsApp%2FMedia%2F.Statuses";
        }
        return resultuirstr;
    }

    /**
     * Business version of getWhatsupFolder. The space in "WhatsApp Business" stays unencoded in
     * the returned string.
     */
    public String getWhatsupFolderBusiness() {
        String resultuirstr;
        boolean isDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp.w4b/WhatsApp Business" + File.separator + "Media" + File.separator + ".Statuses").isDirectory();
        if (isDirectory) {
            resultuirstr = "Android%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp Business%2FMedia%2F.Statuses";
        } else {
            resultuirstr = "WhatsApp Business%2FMedia%2F.Statuses";
        }
        return resultuirstr;
    }


    /**
     * getPackageInfo throws NameNotFoundException when the package is absent. That case returns
     * false and logs the message; any other outcome returns true.
     */
    private boolean appInstalledOrNot(String packageName) {
        boolean app_installed;
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
            Log.e("eroror in pakage", e.getMessage());
        }
        return app_installed;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Routes the toolbar up arrow through onBackPressed, so it ends this activity like the back
     * key.
     */
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Completes a pending navigation chosen by acCounter. It is reached either directly from a
     * click or from an ad callback once the ad closes or fails.
     */
    public void callNextActivity() {
        // Raised on every call, even ones that end in a "not found" toast. The ad frequency checks
        // therefore count navigation attempts, not ads shown.
        adCounter++;

        switch (acCounter) {
            case 1:
                if (appInstalledOrNot("com.whatsapp")) {
                    // Only the write permission is checked. If it is missing, both read and write
                    // are requested, and the flow continues in onRequestPermissionsResult.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
                    } else {
                        Log.e("IsCheck", isCheck + "");
                        // true means a tree URI was stored for this app earlier, so the picker is
                        // skipped.
                        if (isCheck) {
                            startActivity(new Intent(WAMainActivity.this, WhatsAppActivity.class));
                        } else {
                            grantAnd11permission();
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "WhatsApp Not Found", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                if (appInstalledOrNot("com.whatsapp.w4b")) {

                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE_BUSINESS);
                    } else {
                        Log.e("isCheckBusiness", isCheckBusiness + "");
                        if (isCheckBusiness) {
                            startActivity(new Intent(WAMainActivity.this, WhatsAppBusinessActivity.class));
                        } else {
                            grantAnd11permissionBusiness();
                        }
                    }
                } else {
                    // When Business is not installed, its stored flag is cleared, so a later
                    // install goes through the folder picker again.
                    SharedPreferences pref = getSharedPreferences("Wh_Business", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean("isCheckBusiness", false);
                    editor.apply();
                    Toast.makeText(getApplicationContext(), "WhatsApp Business Not Found", Toast.LENGTH_SHORT).show();
                }
                break;

            case 3:
                // Saved statuses need no app or permission check here.
                startActivity(new Intent(getApplicationContext(), SavedStatusActivity.class));
                break;

        }


    }

    /**
     * Creates a new Facebook interstitial on each call and loads it. The listener shows it as soon
     * as it loads and navigates when it is dismissed or fails. Unlike the Google and IronSource
     * flows, no progress dialog is shown while loading.
     */
    public void showFacebookAd() {

        this.interstitialAd = new InterstitialAd(this, facebookAd);

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Navigation waits for the dismissal, so the user returns from the ad straight
                // into the chosen screen.
                callNextActivity();


                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A load error still navigates, so a failed ad never blocks the user.
                callNextActivity();
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Shown right from the load callback using the field that holds this instance.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // The listener must be attached through the load config before loadAd, because it is the
        // only path to show the ad and to navigate.
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build();
        interstitialAd.loadAd(loadAdConfig);
    }


    /**
     * Loads a Google interstitial behind a non-cancellable "Please Wait" dialog. The dialog is
     * dismissed on both load outcomes, and navigation happens after the ad is dismissed or fails
     * to load or show.
     */
    public void googleInterAd() {
        final ProgressDialog dialog;
        dialog = new ProgressDialog(this);
        // Non-cancellable, so the user cannot tap again and start a second load while one is
        // pending.
        dialog.setCancelable(false);
        dialog.setMessage("Please Wait...");
        dialog.show();
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(
                this,
                googleInter2,
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        dialog.dismiss();
                        Log.e(TAG, "onAdLoaded");
                        if (interstitialAd != null) {
                            // Shows the ad over this activity. Navigation is left to the
                            // full-screen callback below.
                            interstitialAd.show(WAMainActivity.this);
                        } else {
                            // With no ad instance, navigation happens right away.
                            callNextActivity();
                        }
                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        Log.e("TAG", "The ad was dismissed.");
                                        // Navigates once the user closes the ad.
                                        callNextActivity();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        Log.e("TAG", "The ad failed to show.");
                                        // A show failure also navigates, so the user is not stuck
                                        // on this screen.
                                        callNextActivity();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        Log.e("TAG", "The ad was shown.");
                                    }
                                });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A load failure removes the dialog and navigates at once.
                        dialog.dismiss();
                        callNextActivity();
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                    }
                });

    }

    /**
     * Shows the same non-cancellable dialog, asks IronSource to load an interstitial and registers
     * a listener. The listener shows the ad once it is ready and, on close or on load or show
     * failure, dismisses the dialog and navigates. The dialog stays up behind the ad while it is
     * displayed.
     */
    public void IronSourceInterstitial(){
        final ProgressDialog dialog;
        dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage("Please Wait...");
        dialog.show();

        IronSource.loadInterstitial();

        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                // Shown as soon as IronSource reports it ready.
                IronSource.showInterstitial();
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                Log.e("iron ad","onInterstitialAdLoadFailed");
                dialog.dismiss();
                // Load failure still leads to the target screen.
                callNextActivity();
            }

            @Override
            public void onInterstitialAdOpened() {

            }

            @Override
            public void onInterstitialAdClosed() {
                Log.e("iron ad","onInterstitialAdClosed");
                dialog.dismiss();
                // Closing the ad is the normal path to the target screen.
                callNextActivity();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {

            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                Log.e("iron ad","onInterstitialAdShowFailed");
                dialog.dismiss();
                // Show failure is handled like a load failure: dialog gone, then navigation.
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

        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        IronSource.onPause(this);
    }
}
