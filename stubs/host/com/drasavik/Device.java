// Host stand-in for the phone's parts the status saver needs (an installed WhatsApp, the storage permission,
// storage with a status folder, the system folder picker); the start command sets it up with -Ddevice=whatsapp.
package com.drasavik;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

public class Device {

    private static boolean picker;

    /**
     * "whatsapp": a phone with WhatsApp and WhatsApp Business installed, storage granted and a status
     * folder for each holding a picture, a video and .nomedia. Its storage is target/sdcard, kept
     * between runs as a phone's.
     */
    static void setUp(String device) throws Exception {
        if (!device.equals("whatsapp")) {
            return;
        }
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("target/sdcard").toAbsolutePath());
        ExternalStorageProvider.install();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        install("com.whatsapp", "WhatsApp/Media/.Statuses", Color.rgb(37, 211, 102), "3A7F91C2");
        install("com.whatsapp.w4b", "WhatsApp Business/Media/.Statuses", Color.rgb(18, 140, 126), "8C14D0B7");
        picker = true;
        System.out.println("device: WhatsApp and WhatsApp Business installed, storage " + Environment.getExternalStorageDirectory());
    }

    /** Installs the app and puts a sample picture (in its colour), a video and .nomedia in its status folder. */
    private static void install(String pack, String folder, int colour, String name) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pack;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        File statuses = new File(Environment.getExternalStorageDirectory(), folder);
        statuses.mkdirs();
        Bitmap picture = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        picture.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(new File(statuses, name + ".jpg"))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        try (FileOutputStream out = new FileOutputStream(new File(statuses, name + ".mp4"))) {
            out.write("sample video bytes (not playable)".getBytes("UTF-8"));
        }
        new File(statuses, ".nomedia").createNewFile();
    }

    /**
     * The folder picker: the user takes the folder it opened at, and the picker answers with that
     * folder's tree, granted.
     */
    static void answer(Activity top, Intent intent) {
        if (!picker || !Intent.ACTION_OPEN_DOCUMENT_TREE.equals(intent.getAction())) {
            return;
        }
        // Unlike the system picker, this answers only ACTION_OPEN_DOCUMENT_TREE, needs
        // EXTRA_INITIAL_URI and never cancels. The system picker opens at a default folder without
        // that extra.
        Uri initial = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
        Uri tree = DocumentsContract.buildTreeDocumentUri(initial.getAuthority(), DocumentsContract.getDocumentId(initial));
        System.out.println("folder picker: the user picks " + tree);
        shadowOf(top).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(tree).addFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION));
    }
}
