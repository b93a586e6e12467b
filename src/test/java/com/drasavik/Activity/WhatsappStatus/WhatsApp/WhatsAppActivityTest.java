/*
 * Tests the status lists that read a folder granted as a stored tree URI. setUp writes a jpg, an
 * mp4 and a .nomedia file into the statuses folder and stores the grant in whatsapp_pref. The
 * image and video tabs are then expected to hold one item each. Item buttons copy files into
 * Constants.RootDirectoryWhatsappShow, open ImageViewActivity or VideoViewActivity, and build
 * repost and share intents whose stream is the file's document URI. Other tests cover the viewers'
 * own save button, recreation and the business list reading Wh_Business.
 */
package com.drasavik.Activity.WhatsappStatus.WhatsApp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.Activity.WhatsappStatus.WhatsAppBusiness.WhatsAppBusinessActivity;
import com.drasavik.ExternalStorageProvider;
import com.drasavik.R;
import com.drasavik.Utils.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class WhatsAppActivityTest {

    /**
     * The folder's document id: the "primary" volume, a colon, then the path under external
     * storage.
     */
    private static final String FOLDER = "primary:WhatsApp/Media/.Statuses";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A child document URI inside the granted tree, minus the file name. For example, docs +
     * "AB12.jpg" is the URI expected for the image.
     */
    private final String docs = "content://com.android.externalstorage.documents/tree/primary%3AWhatsApp%2FMedia%2F.Statuses"
            + "/document/primary%3AWhatsApp%2FMedia%2F.Statuses%2F";

    @Before
    public void setUp() throws Exception {
        Constants.IsPremium = false;
        Constants.dataDisplay = "0";
        Constants.adCounter = 1;
        // Saved copies go here. The field is static, so it is set before every test.
        Constants.RootDirectoryWhatsappShow = new File(Environment.getExternalStorageDirectory(), "Download/WhatsSaver");
        ExternalStorageProvider.install();
        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        write(new File(statuses, "AB12.jpg"), "jpeg bytes");
        write(new File(statuses, "CD34.mp4"), "mp4 bytes");
        // The .nomedia file is in the folder, yet each tab counts one item, so it is not listed.
        write(new File(statuses, ".nomedia"), "");
        // The grant stored here matches the one the hub saves after a pick, so the list can open
        // without the picker.
        app.getSharedPreferences("whatsapp_pref", 0).edit().putBoolean("isCheck", true).putString("whatsapp",
                DocumentsContract.buildTreeDocumentUri(ExternalStorageProvider.AUTHORITY, FOLDER).toString()).commit();
    }

    /**
     * FileOutputStream replaces any earlier content, so setUp can rewrite the same files each
     * test.
     */
    private static void write(File file, String text) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Returns null when no copy exists, so assertNull can show a step saved nothing.
     */
    private static String saved(String name) throws Exception {
        File file = new File(Constants.RootDirectoryWhatsappShow, name);
        return file.exists() ? FileUtils.readFileToString(file, StandardCharsets.UTF_8) : null;
    }

    private Intent click(View item, int id) {
        item.findViewById(id).performClick();
        // idleFor runs tasks due within the next 100 ms too, not only those ready now, before the
        // started intent is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void tabsListTheGrantedStatusesAndEachItemSavesOpensRepostsAndShares() throws Exception {
        WhatsAppActivity activity = Robolectric.buildActivity(WhatsAppActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // Fragments come in tab order: index 0 lists images and index 1 lists videos.
        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        RecyclerView images = tabs.get(0).getView().findViewById(R.id.rv_recent_status);
        RecyclerView videos = tabs.get(1).getView().findViewById(R.id.rv_recent_status);
        assertEquals(1, images.getAdapter().getItemCount());
        assertEquals(1, videos.getAdapter().getItemCount());
        View image = images.getChildAt(0);
        View video = videos.getChildAt(0);

        // Saving starts no activity; it only copies the file and shows a toast.
        assertNull(click(image, R.id.iv_download_status));
        assertEquals("Saved...", ShadowToast.getTextOfLatestToast());
        assertEquals("jpeg bytes", saved("AB12.jpg"));
        // The copy's path is also handed to the media scanner, which the shadow records.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(
                new File(Constants.RootDirectoryWhatsappShow, "AB12.jpg").getPath()));
        click(video, R.id.iv_download_status);
        assertEquals("mp4 bytes", saved("CD34.mp4"));

        // Facebook mode on an even counter: the ad gate loads an ad, which fails, then the viewer opens
        Constants.dataDisplay = "7";
        Constants.adCounter = 4;
        Intent view = click(image, R.id.iv_status_image);
        assertEquals(ImageViewActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(docs + "AB12.jpg", view.getStringExtra("image"));
        assertEquals("image", view.getStringExtra("type"));
        // "position" is the item's adapter index, 0 for the only image.
        assertEquals(0, view.getIntExtra("position", -1));
        assertEquals("com.whatsapp", view.getStringExtra("pack"));
        // 6 keeps the counter even, so the video click goes through the same ad path as the image
        // click.
        Constants.adCounter = 6;
        view = click(video, R.id.iv_status_image);
        assertEquals(VideoViewActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(docs + "CD34.mp4", view.getStringExtra("video"));

        // The repost is a chooser whose inner intent targets the app's package and streams the
        // document URI, not a file path.
        Intent repost = click(image, R.id.iv_repost_status);
        assertEquals(Intent.ACTION_CHOOSER, repost.getAction());
        Intent send = repost.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(docs + "AB12.jpg", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        Intent share = click(video, R.id.iv_share_status).getParcelableExtra(Intent.EXTRA_INTENT);
        // The share intent names no package, so any app can receive it.
        assertNull(share.getPackage());
        assertEquals("video/mp4", share.getType());
        assertEquals(docs + "CD34.mp4", share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void viewersSaveTheStatusTheyShow() throws Exception {
        WhatsAppActivity list = Robolectric.buildActivity(WhatsAppActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        List<Fragment> tabs = list.getSupportFragmentManager().getFragments();
        View image = ((RecyclerView) tabs.get(0).getView().findViewById(R.id.rv_recent_status)).getChildAt(0);
        View video = ((RecyclerView) tabs.get(1).getView().findViewById(R.id.rv_recent_status)).getChildAt(0);

        ImageViewActivity imageView = Robolectric.buildActivity(ImageViewActivity.class,
                click(image, R.id.iv_status_image)).setup().get();
        // Opening the viewer copies nothing; only its download button saves.
        assertNull(saved("AB12.jpg"));
        imageView.findViewById(R.id.iv_download_status).performClick();
        assertEquals("jpeg bytes", saved("AB12.jpg"));
        assertEquals("Saved...", ShadowToast.getTextOfLatestToast());

        Intent showVideo = click(video, R.id.iv_status_image);
        VideoViewActivity videoView = Robolectric.buildActivity(VideoViewActivity.class, showVideo).setup().get();
        videoView.findViewById(R.id.iv_download_status).performClick();
        assertEquals("mp4 bytes", saved("CD34.mp4"));

        // a status gone from the folder before it is saved
        new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses/AB12.jpg").delete();
        imageView.findViewById(R.id.iv_download_status).performClick();
        // The copy's source is gone, so saving fails and shows a toast instead of the saved
        // message.
        assertEquals("Save Failed", ShadowToast.getTextOfLatestToast());

        // back from a rotation at 5 s: the prepared video plays on from there
        Bundle state = new Bundle();
        // The position is stored in milliseconds under the key "Position".
        state.putInt("Position", 5000);
        VideoView player = Robolectric.buildActivity(VideoViewActivity.class, showVideo).setup(state).get()
                .findViewById(R.id.vv_status_video);
        // Calling the prepared listener directly makes the restored activity seek to 5000 ms and
        // start playing.
        shadowOf(player).getOnPreparedListener().onPrepared(null);
        assertEquals(5000, player.getCurrentPosition());
        assertEquals(ShadowVideoView.START, shadowOf(player).getCurrentVideoState());
    }

    @Test
    public void tabsComeBackAfterRecreation() {
        ActivityController<WhatsAppActivity> controller = Robolectric.buildActivity(WhatsAppActivity.class).setup();
        // After recreation the fragment manager holds exactly the two tabs, so they come back
        // without being added twice.
        controller.recreate();
        assertEquals(2, controller.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void businessListReadsTheBusinessGrant() throws Exception {
        String folder = "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses";
        new File(Environment.getExternalStorageDirectory(), folder).mkdirs();
        write(new File(Environment.getExternalStorageDirectory(), folder + "/EF56.jpg"), "business jpeg");
        // The business grant uses the same key "whatsapp" as the main app, but it lives in the
        // Wh_Business preferences file.
        app.getSharedPreferences("Wh_Business", 0).edit().putString("whatsapp", DocumentsContract
                .buildTreeDocumentUri(ExternalStorageProvider.AUTHORITY, "primary:" + folder).toString()).commit();
        WhatsAppBusinessActivity activity = Robolectric.buildActivity(WhatsAppBusinessActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        RecyclerView images = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_recent_status);
        assertEquals(1, images.getAdapter().getItemCount());
        click(images.getChildAt(0), R.id.iv_download_status);
        // Business statuses are saved into the same folder as the main app's.
        assertEquals("business jpeg", saved("EF56.jpg"));
    }
}
