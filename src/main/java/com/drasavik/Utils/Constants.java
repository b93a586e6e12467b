package com.drasavik.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.webkit.WebView;

import java.io.File;

/**
 * App-wide settings. SplashActivity overwrites the ad values from the remote config; the defaults
 * let every screen open without it.
 */
public class Constants {

    /**
     * Read from premium_pref by getSharedPrefIsPremium; false until that runs.
     */
    public static boolean IsPremium = false;
    /**
     * Plain statics shared by every screen: a screen that bumps the counter changes it for all.
     */
    public static int adCounter = 1;
    public static String dataDisplay = "0";
    public static String isMonetag = "no";
    public static String facebookAd = "";
    public static String googleBanner = "";
    public static String googleNative = "";
    public static String googleAppOpen = "";
    public static String googleInter = "";
    public static String googleInter1 = "";
    public static String googleInter2 = "";

    /**
     * The browser's WebView, published by HomeActivity so the settings screen can clear its cache.
     */
    public static WebView webView;

    /**
     * Saved statuses go to Download/WhatsSaver, the folder FilePath.moveFile writes to.
     */
    public static File RootDirectoryWhatsappShow = new File(Environment.getExternalStorageDirectory() + "/Download/WhatsSaver");

    /**
     * Call before reading IsPremium; otherwise it keeps false or its last value.
     */
    public static void getSharedPrefIsPremium(Context context) {
        SharedPreferences pref = context.getSharedPreferences("premium_pref", Context.MODE_PRIVATE);
        IsPremium = pref.getBoolean("IsPremium", false);
    }
}
