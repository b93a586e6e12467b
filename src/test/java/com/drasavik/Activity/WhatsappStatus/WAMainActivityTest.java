/*
 * Tests the status hub's cards for the main app, its business variant and saved statuses. Apps are
 * made present by installing bare packages through the shadow PackageManager. Storage permission
 * is either granted up front or requested and answered by hand. The folder picker's answer is
 * simulated with a tree URI under ExternalStorageProvider.AUTHORITY. The hub stores that URI and a
 * flag in SharedPreferences, finishes, and opens the list; a hub built later with the flag set
 * goes straight to the list.
 */
package com.drasavik.Activity.WhatsappStatus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import com.drasavik.Activity.WhatsappStatus.Saved.SavedStatusActivity;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.WhatsAppActivity;
import com.drasavik.Activity.WhatsappStatus.WhatsAppBusiness.WhatsAppBusinessActivity;
import com.drasavik.ExternalStorageProvider;
import com.drasavik.R;
import com.drasavik.Utils.Constants;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WAMainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // These static fields are reset so every test reaches the hub with the same values.
        Constants.IsPremium = false;
        Constants.dataDisplay = "0";
        Constants.adCounter = 1;
        ExternalStorageProvider.install();
    }

    /**
     * A PackageInfo carrying only the package name is enough for the hub to treat that app as
     * installed.
     */
    private void install(String pack) {
        PackageInfo info = new PackageInfo();
        info.packageName = pack;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Returns null when the click starts nothing, as when the app is missing and only a toast
     * shows.
     */
    private Intent tap(Activity hub, int card) {
        hub.findViewById(card).performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** The user picks the folder the picker opened at; the picker answers with its tree. */
    private Intent pick(Activity hub, Intent picker, String folder) {
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        Uri initial = picker.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
        // getDocumentId of the initial URI gives "primary:" plus the path, the same form as the
        // folder argument.
        assertEquals(folder, DocumentsContract.getDocumentId(initial));
        Uri tree = DocumentsContract.buildTreeDocumentUri(ExternalStorageProvider.AUTHORITY, folder);
        // receiveResult delivers the result as if the picker activity had returned it.
        shadowOf(hub).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(tree));
        shadowOf(getMainLooper()).idle();
        assertTrue(hub.isFinishing());
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void whatsAppCardAsksForTheStatusFolderOnceThenOpensTheList() {
        WAMainActivity hub = Robolectric.buildActivity(WAMainActivity.class).setup().get();
        // With no package installed, the tap starts nothing and only shows a toast.
        assertNull(tap(hub, R.id.cv_whatsApp));
        assertEquals("WhatsApp Not Found", ShadowToast.getTextOfLatestToast());

        install("com.whatsapp");
        // Both permissions are granted first, so the tap goes straight to the picker instead of
        // asking for them.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent list = pick(hub, tap(hub, R.id.cv_whatsApp), "primary:WhatsApp/Media/.Statuses");
        assertEquals(WhatsAppActivity.class.getName(), list.getComponent().getClassName());
        SharedPreferences pref = app.getSharedPreferences("whatsapp_pref", 0);
        // The stored value is the tree URI string, with ':' encoded as %3A and '/' as %2F.
        assertEquals("content://com.android.externalstorage.documents/tree/primary%3AWhatsApp%2FMedia%2F.Statuses",
                pref.getString("whatsapp", ""));
        assertTrue(pref.getBoolean("isCheck", false));

        // A fresh hub reads the stored flag and opens the list without the picker. The
        // saved-status card needs no grant at all.
        hub = Robolectric.buildActivity(WAMainActivity.class).setup().get();
        assertEquals(WhatsAppActivity.class.getName(), tap(hub, R.id.cv_whatsApp).getComponent().getClassName());
        assertEquals(SavedStatusActivity.class.getName(), tap(hub, R.id.cv_savedStatus).getComponent().getClassName());
    }

    @Test
    public void storagePermissionIsAskedBeforeThePicker() {
        install("com.whatsapp");
        WAMainActivity hub = Robolectric.buildActivity(WAMainActivity.class).setup().get();
        // Without granted permissions, the tap starts the platform's permission request instead of
        // the picker.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", tap(hub, R.id.cv_whatsApp).getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(hub).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);

        // -1 is PERMISSION_DENIED and 0 is PERMISSION_GRANTED: denial only shows a toast, and a
        // grant then starts the folder picker.
        hub.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1});
        assertEquals("Storage Permission Denied", ShadowToast.getTextOfLatestToast());
        hub.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void businessCardKeepsItsOwnGrantAndDropsItWhenBusinessIsGone() {
        SharedPreferences pref = app.getSharedPreferences("Wh_Business", 0);
        // The flag is set in advance so the test can show that a tap with the business app missing
        // clears it.
        pref.edit().putBoolean("isCheckBusiness", true).commit();
        WAMainActivity hub = Robolectric.buildActivity(WAMainActivity.class).setup().get();
        assertNull(tap(hub, R.id.cv_whatsAppBusiness));
        assertEquals("WhatsApp Business Not Found", ShadowToast.getTextOfLatestToast());
        assertFalse(pref.getBoolean("isCheckBusiness", true));

        // newer Business versions keep the statuses under Android/media: the picker opens there
        String folder = "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses";
        // The folder is created on disk, and pick then asserts the picker's initial document is
        // this folder.
        new File(Environment.getExternalStorageDirectory(), folder).mkdirs();
        install("com.whatsapp.w4b");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        hub = Robolectric.buildActivity(WAMainActivity.class).setup().get();
        Intent list = pick(hub, tap(hub, R.id.cv_whatsAppBusiness), "primary:" + folder);
        assertEquals(WhatsAppBusinessActivity.class.getName(), list.getComponent().getClassName());
        assertTrue(pref.getBoolean("isCheckBusiness", false));
        // The business grant is stored under the key "whatsapp" too, but in the Wh_Business
        // preferences file.
        assertEquals(DocumentsContract.buildTreeDocumentUri(ExternalStorageProvider.AUTHORITY, "primary:" + folder).toString(),
                pref.getString("whatsapp", ""));
        // The main app's isCheck flag stays false, so the two grants are kept apart.
        assertFalse(app.getSharedPreferences("whatsapp_pref", 0).getBoolean("isCheck", false));
    }
}
