/*
 * Checks the saved-status gallery over real files in the saved folder. Two files written there
 * show as two tiles. Tapping a tile opens SavedViewActivity with "path" and "type" extras, and the
 * repost button starts a chooser aimed at one package. The viewer hides whichever view the type
 * does not use, shares the file through a content URI, and deletes it. The list shrinks after the
 * gallery is paused and resumed.
 */
package com.drasavik.Activity.WhatsappStatus.Saved;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.R;
import com.drasavik.Utils.Constants;

import java.io.File;
import java.util.Arrays;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SavedStatusActivityTest {

    /**
     * This application's shadow records the activities started from the gallery's tiles.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Taps the file's tile: the list is in the folder's listing order. */
    private Intent open(RecyclerView list, File file) {
        int position = Arrays.asList(Constants.RootDirectoryWhatsappShow.listFiles()).indexOf(file);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_status_image).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Before
    public void setUp() {
        // The field is static and shared, so it is pointed at Download/WhatsSaver under the
        // external storage directory before every test.
        Constants.RootDirectoryWhatsappShow = new File(Environment.getExternalStorageDirectory(), "Download/WhatsSaver");
    }

    @Test
    public void savedStatusesOpenAsImageOrVideoAndCanBeSharedAndDeleted() throws Exception {
        File image = new File(Constants.RootDirectoryWhatsappShow, "AB12.jpg");
        File video = new File(Constants.RootDirectoryWhatsappShow, "CD34.mp4");
        // writeStringToFile creates the missing parent folders, so the saved folder exists before
        // the activity lists it.
        FileUtils.writeStringToFile(image, "jpeg bytes", "UTF-8");
        FileUtils.writeStringToFile(video, "mp4 bytes", "UTF-8");
        ActivityController<SavedStatusActivity> controller = Robolectric.buildActivity(SavedStatusActivity.class).setup();
        // Any loading the activity posted is run before the tiles are counted.
        shadowOf(getMainLooper()).idle();
        RecyclerView list = controller.get().findViewById(R.id.rv_saved_status);
        assertEquals(2, list.getAdapter().getItemCount());

        Intent showVideo = open(list, video);
        assertEquals(SavedViewActivity.class.getName(), showVideo.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), showVideo.getStringExtra("path"));
        assertEquals("video", showVideo.getStringExtra("type"));
        int position = Arrays.asList(Constants.RootDirectoryWhatsappShow.listFiles()).indexOf(video);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_repost_status).performClick();
        // The repost starts a chooser, and its inner intent carries the type and the target
        // package.
        Intent repost = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", repost.getType());
        assertEquals("com.whatsapp", repost.getPackage());
        SavedViewActivity viewer = Robolectric.buildActivity(SavedViewActivity.class, showVideo).setup().get();
        // A "video" type hides the image view, and the image case below hides the video view.
        assertEquals(View.GONE, viewer.findViewById(R.id.iv_saved_image).getVisibility());

        Intent showImage = open(list, image);
        assertEquals("image", showImage.getStringExtra("type"));
        viewer = Robolectric.buildActivity(SavedViewActivity.class, showImage).setup().get();
        assertEquals(View.GONE, viewer.findViewById(R.id.vv_saved_video).getVisibility());
        viewer.findViewById(R.id.iv_share).performClick();
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        // a receiving app reads the file through the app's content URI
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Reading the stream through the content resolver shows the URI reaches the same file
        // bytes that were written.
        assertEquals("jpeg bytes", IOUtils.toString(app.getContentResolver().openInputStream(stream), "UTF-8"));

        // One click removes the file, shows a toast and finishes the viewer; each result is
        // asserted below.
        viewer.findViewById(R.id.iv_delete).performClick();
        assertFalse(image.exists());
        assertEquals("Delete Success", ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());
        // Pausing and resuming makes the gallery list the folder again, which now holds only the
        // video.
        controller.pause().resume();
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
