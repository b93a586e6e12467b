/*
 * Static helpers for the status screens: checking whether a package is installed, scanning a saved
 * file, building a share URI and making sure the WhatsSaver folder exists.
 */
package com.drasavik.Activity.WhatsappStatus.WhatsApp.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;

public class UtilsClass {

    /**
     * Returns true when the package manager knows the package name; NameNotFoundException is
     * turned into false.
     */
    public static boolean isPackageInstalled(Context mContext, String string) {
        PackageManager packageManager = mContext.getPackageManager();
        try {
            packageManager.getPackageInfo(string, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * filename is relative to the WhatsSaver folder; the scan result is only logged.
     */
    public static void scanFile(Activity mContext, String filename) {

        File Folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/WhatsSaver/");
        String filePath = Folder.getPath() + "/";

        MediaScannerConnection.scanFile(mContext, new String[]{filePath + filename}, new String[]{"*/*"}, new MediaScannerConnection.MediaScannerConnectionClient() {
            public void onMediaScannerConnected() {
            }

            public void onScanCompleted(String path, Uri uri) {
                Log.d("path: ", path);
            }

        });
    }

    /**
     * The stream to share for a status: a URI string as it stands, a plain file path as a content
     * URI of the app's FileProvider.
     */
    public static Uri shareUri(Context context, String path) {
        if (Uri.parse(path).getScheme() != null) {
            return Uri.parse(path);
        }
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
    }

    public static void checkFolder() {
        File mydir = new File(Environment.getExternalStorageDirectory() .getAbsolutePath() + "/Download/WhatsSaver/");
        // mkdir creates only the last level, so Download must already exist. The log line appears
        // whether the folder already existed or has just been made, and nothing is logged if
        // creation fails.
        if (mydir.exists() || mydir.mkdir()) {
            Log.d("Folder", "Already Created");
        }
    }
}
