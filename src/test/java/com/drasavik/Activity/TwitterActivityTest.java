/*
 * Runs the link-download screens end to end against two local HTTP servers: one serves fixed HTML
 * for each site path, and VideoLinkApi runs on port 8090. A pasted link goes through the API, and
 * its answer opens a bottom sheet. The sheet's download click queues a DownloadManager request,
 * which Robolectric's shadow records and assertQueued checks by URL, title and destination. The
 * answer arrives on another thread, so the sheet and awaitToast helpers poll the main looper. The
 * static Constants fields are reset before each test because every test shares them.
 */
package com.drasavik.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.drasavik.R;
import com.drasavik.Utils.Constants;
import com.drasavik.VideoLinkApi;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TwitterActivityTest {

    static {
        // A device's VM name: Retrofit then calls back on the main looper, as on Android.
        System.setProperty("java.vm.name", "Dalvik");
    }

    /**
     * Serves the fixed site pages; the test URLs are built on base, which holds its loopback
     * address and the port it was given.
     */
    private HttpServer pages;
    private HttpServer api;
    private String base;

    @Before
    public void setUp() throws Exception {
        // These Constants fields are static and outlive a test, so each test starts from the same
        // values unless it sets its own.
        Constants.IsPremium = false;
        Constants.dataDisplay = "0";
        Constants.adCounter = 1;
        // The linked pages, served here as the sites would serve them.
        pages = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pages.createContext("/", ex -> {
            // html stays null for unknown paths, so the server answers 404; the gone-page test
            // relies on this.
            String html = null;
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/twitter/status/")) {
                // Tweet page with two sources: the HD click is expected to queue the first
                // (480x270) and the SD click the second (640x360).
                html = "<title>A tweet</title><meta property=\"og:image\" content=\"/media/t.jpg\">"
                        + "<video><source src=\"/media/vid/480x270/a.mp4\">"
                        + "<source src=\"/media/vid/640x360/b.mp4\"></video>";
            } else if (path.startsWith("/instagram/p/")) {
                // Instagram page with an og:video mp4 and a video tag pointing to an m3u8; the
                // test expects the mp4 to be queued.
                html = "<meta content=\"A reel\" property=\"og:title\">"
                        + "<meta property=\"og:video\" content=\"/media/reel.mp4\"><video src=\"/media/reel.m3u8\">";
            } else if (path.startsWith("/facebook/videos/")) {
                // Two video tags: an HD download is expected to queue the second (clip_hd) and an
                // SD download the first (clip_sd).
                html = "<title>A clip</title><video src=\"/media/clip_sd.mp4\"></video>"
                        + "<video src=\"/media/clip_hd.mp4\"></video>";
            }
            byte[] body = html == null ? new byte[0] : html.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body, which the 404 case uses. The empty
            // array written after it adds nothing.
            ex.sendResponseHeaders(html == null ? 404 : 200, html == null ? -1 : body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        pages.start();
        base = "http://127.0.0.1:" + pages.getAddress().getPort();
        api = VideoLinkApi.start(8090); // the app's api_base_url
    }

    @After
    public void tearDown() throws Exception {
        pages.stop(0);
        // Also stops the API that the unreachable-API test already stopped.
        api.stop(0);
        // ShowBottomSheet makes "Download/<app_name>" relative to the working directory
        FileUtils.deleteDirectory(new File("Download"));
    }

    @Test
    public void tweetLinkIsResolvedAndTheChosenQualityQueued() throws Exception {
        TwitterActivity activity = Robolectric.buildActivity(TwitterActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.edt_pasteLink);

        // An empty link sets an error on the field and is expected not to reach the API.
        click(activity, "");
        assertEquals("Paste Link here", input.getError().toString());
        // A link for another site is rejected with a toast on the Twitter screen before any
        // request is made.
        click(activity, base + "/instagram/p/1");
        assertEquals("Invalid Link Found", ShadowToast.getTextOfLatestToast());

        Dialog sheet = sheet(activity, base + "/twitter/status/123");
        String name = ((TextView) sheet.findViewById(R.id.tv_video_name)).getText().toString();
        // The name is "twitter", then nine digits with a non-zero first digit, then ".mp4", for
        // example twitter123456789.mp4. Passing the name as the message shows it if the match
        // fails.
        assertTrue(name, name.matches("twitter[1-9][0-9]{8}\\.mp4"));
        sheet.findViewById(R.id.ll_download).performClick(); // HD is checked
        assertQueued(activity, 1, base + "/media/vid/480x270/a.mp4", name);

        // A new sheet is opened for the same link and its name is read again, since that name is
        // the one the next request must carry.
        sheet = sheet(activity, base + "/twitter/status/123");
        name = ((TextView) sheet.findViewById(R.id.tv_video_name)).getText().toString();
        ((CheckBox) sheet.findViewById(R.id.cb_sd)).setChecked(true);
        sheet.findViewById(R.id.ll_download).performClick();
        assertQueued(activity, 2, base + "/media/vid/640x360/b.mp4", name);

        // With HD unchecked and SD never checked, no quality is chosen, so a toast appears and the
        // request count stays at 2.
        sheet = sheet(activity, base + "/twitter/status/123");
        ((CheckBox) sheet.findViewById(R.id.cb_hd)).setChecked(false);
        sheet.findViewById(R.id.ll_download).performClick();
        assertEquals("Please Select video quality", ShadowToast.getTextOfLatestToast());
        assertEquals(2, downloads(activity).getRequestCount());
    }

    @Test
    public void instagramQueuesTheMp4AndFacebookItsHdOrSd() throws Exception {
        InstagramActivity instagram = Robolectric.buildActivity(InstagramActivity.class).setup().get();
        sheet(instagram, base + "/instagram/p/1").findViewById(R.id.ll_download).performClick();
        // A null name skips the title check, so only the URL and destination are compared for
        // Instagram and Facebook.
        assertQueued(instagram, 1, base + "/media/reel.mp4", null);

        FacebookActivity facebook = Robolectric.buildActivity(FacebookActivity.class).setup().get();
        sheet(facebook, base + "/facebook/videos/1").findViewById(R.id.ll_download).performClick();
        // The count goes on to 2 after the Instagram request, so both activities' requests land in
        // the same recorded list.
        assertQueued(facebook, 2, base + "/media/clip_hd.mp4", null);
        Dialog sheet = sheet(facebook, base + "/facebook/videos/1");
        ((CheckBox) sheet.findViewById(R.id.cb_sd)).setChecked(true);
        sheet.findViewById(R.id.ll_download).performClick();
        assertQueued(facebook, 3, base + "/media/clip_sd.mp4", null);
    }

    @Test
    public void apiErrorOrUnreadablePageShowsVideoNotDownload() throws Exception {
        TwitterActivity activity = Robolectric.buildActivity(TwitterActivity.class).setup().get();
        click(activity, base + "/twitter/gone/1"); // no such page: the API answers an error, no body
        awaitToast("Video not Download");
        // Without this reset, awaitToast would find the previous toast at once and not wait for
        // the new one.
        ShadowToast.reset();
        // Stopping the API makes the next request fail to connect instead of getting an error
        // response.
        api.stop(0);
        click(activity, base + "/twitter/status/123"); // the API is unreachable
        awaitToast("Video not Download");
        assertEquals(0, downloads(activity).getRequestCount());
    }

    @Test
    public void adGateLetsTheRequestThroughAndTheIconsWork() throws Exception {
        Constants.dataDisplay = "2";
        // Starting at 4, one resolved link is expected to move the counter to 5 while the sheet
        // still opens.
        Constants.adCounter = 4;
        TwitterActivity activity = Robolectric.buildActivity(TwitterActivity.class).setup().get();
        assertNotNull(sheet(activity, base + "/twitter/status/7"));
        assertEquals(5, Constants.adCounter);

        activity.findViewById(R.id.iv_download).performClick();
        shadowOf(getMainLooper()).idle(); // ButterKnife's clicks take one at a time
        assertEquals(DownloadVideosListActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.iv_back).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * Pastes the link, clicks download and runs posted main-looper work; it does not wait for the
     * network answer.
     */
    private void click(TwitterActivity activity, String link) {
        ((EditText) activity.findViewById(R.id.edt_pasteLink)).setText(link);
        activity.findViewById(R.id.cv_download).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Pastes the link, clicks download and waits for the API's answer to open the sheet. */
    private Dialog sheet(TwitterActivity activity, String link) throws Exception {
        // The dialog that was showing before is remembered, so a sheet left from an earlier call
        // is not taken for the new one.
        Dialog before = ShadowDialog.getLatestDialog();
        click(activity, link);
        // Polls up to 200 times, 50 ms apart (about 10 seconds). Each pass idles the main looper
        // so the API callback posted there can run.
        for (int i = 0; i < 200; i++) {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != before && d instanceof BottomSheetDialog && d.isShowing()) {
                return d;
            }
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The latest toast is put in the failure message, since an error toast is the usual reason
        // no sheet opened.
        throw new AssertionError("no sheet, toast: " + ShadowToast.getTextOfLatestToast());
    }

    private void awaitToast(String text) throws Exception {
        // Waits only until any toast exists, so the caller must clear old toasts first.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private ShadowDownloadManager downloads(Context context) {
        // The shadow of the DownloadManager service records each enqueued request in order.
        return shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    private void assertQueued(TwitterActivity activity, int count, String url, String name) {
        // Work posted by the download click is run before the recorded requests are read.
        shadowOf(getMainLooper()).idle();
        ShadowDownloadManager dm = downloads(activity);
        assertEquals(count, dm.getRequestCount());
        // Requests are recorded in order, so count - 1 is the index of the newest one.
        ShadowDownloadManager.ShadowRequest request = shadowOf(dm.getRequest(count - 1));
        assertEquals(url, request.getUri().toString());
        String title = request.getTitle().toString();
        if (name != null) {
            assertEquals(name, title);
        }
        // The destination path must end in Download/VID7_ followed by the title, for example
        // …/Download/VID7_twitter123456789.mp4.
        assertTrue(request.getDestination().getPath().endsWith("/Download/VID7_" + title));
    }
}
