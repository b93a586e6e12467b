/*
 * Runs the downloads list and the player end to end under Robolectric. It creates one VID7_ file
 * and one other file in the Downloads folder, checks that only the first is listed, taps it, and
 * follows the started intent into VideoPlayerActivity. On the player side it checks that the
 * VideoView gets the file path. It also checks that once the prepared listener fires, the
 * MediaPlayer loops and the view is in the START state.
 */
package com.drasavik.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.widget.ListView;
import android.widget.VideoView;

import com.drasavik.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class DownloadVideosListActivityTest {

    @Test
    public void listsDownloadedVideosAndPlaysOne() throws Exception {
        // what the download service wrote into the public Downloads folder
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        File video = new File(downloads, "VID7_Cats.mp4");
        video.createNewFile();
        // notes.txt lacks the VID7_ prefix, so the expected count of 1 tests the filter, not just
        // the listing.
        new File(downloads, "notes.txt").createNewFile();

        DownloadVideosListActivity list = Robolectric.buildActivity(DownloadVideosListActivity.class).setup().get();
        ListView lv = list.findViewById(R.id.lv_videos);
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("VID7_Cats.mp4", lv.getAdapter().getItem(0));

        // The item listener reads only the position, so a null view and an id of 0 are enough to
        // run it for row 0.
        lv.performItemClick(null, 0, 0);
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), play.getStringExtra("path"));

        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
        VideoView view = player.findViewById(R.id.video_view);
        assertEquals(video.getAbsolutePath(), shadowOf(view).getVideoURIString());
        // the media player reports the video ready: it loops and plays
        MediaPlayer mediaPlayer = new MediaPlayer();
        // The MediaPlayer is Robolectric's shadowed one, so isLooping reports what the player's
        // onPrepared listener set on it.
        shadowOf(view).getOnPreparedListener().onPrepared(mediaPlayer);
        assertTrue(mediaPlayer.isLooping());
        assertEquals(ShadowVideoView.START, shadowOf(view).getCurrentVideoState());
    }
}
