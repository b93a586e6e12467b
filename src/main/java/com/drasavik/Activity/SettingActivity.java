/*
 * Turns each settings action into an Intent or a direct call. The actions are: sharing or opening
 * the app's store page, opening three links read from string resources, a mailto feedback chooser,
 * the how-to screen, and clearing the browser WebView's cache through the static
 * Constants.webView. ButterKnife.bind must run after setContentView, because binding an activity
 * searches its decor view.
 */
package com.drasavik.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.drasavik.R;
import com.drasavik.Utils.Constants;

/**
 * Settings rows; SettingActivity_ViewBinding hands each row's click to its handler.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        getSupportActionBar().setTitle("Settings");
        ButterKnife.bind(this);
    }

    void shareClick() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The store link is built from getPackageName, so it follows the installed package id with
        // no resource to keep in sync.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(intent, "Share App"));
    }

    void rateUsClick() {
        openLink("https://play.google.com/store/apps/details?id=" + getPackageName());
    }

    void privacyClick() {
        openLink(getString(R.string.privacy_policy_url));
    }

    void appLicenceClick() {
        openLink(getString(R.string.app_licence_url));
    }

    void termsConditionClick() {
        openLink(getString(R.string.terms_condition_url));
    }

    /**
     * Clears the cache of the browser's WebView, once the browser has been opened.
     */
    void clearCatch() {
        // The null check covers the case where the browser screen has never been opened.
        // clearCache(true) also removes the cache files on disk, and the toast is shown in both
        // cases.
        if (Constants.webView != null) {
            Constants.webView.clearCache(true);
        }
        Toast.makeText(getApplicationContext(), "Cache Cleared", Toast.LENGTH_SHORT).show();
    }

    void howToDownloadClick() {
        startActivity(new Intent(getApplicationContext(), HowToDownloadActivity.class));
    }

    void appFeedback() {
        // ACTION_SENDTO with a mailto: uri limits the chooser to apps that handle email addresses.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " Feedback");
        startActivity(Intent.createChooser(intent, "Send Feedback"));
    }

    private void openLink(String url) {
        // If no installed app can view the uri, startActivity throws ActivityNotFoundException up
        // to the click handler that called it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
