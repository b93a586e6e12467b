/*
 * Drives HomeActivity under Robolectric against a local HttpServer whose single handler waits on
 * the release latch before sending a 1536-byte body. Each test starts with the server's root
 * loaded through the "url" extra. page() then plays the WebView engine's part by pushing a history
 * entry and firing onPageStarted, onLoadResource and onPageFinished on the activity's client. The
 * tests cover the download button, its dialogs and DownloadManager request, the no-video and
 * YouTube dialogs, file naming in Downloads, the footer banner across resumes, and the address bar
 * and toolbar.
 */
package com.drasavik.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.drasavik.R;
import com.drasavik.Utils.Constants;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HttpServer server;
    private String base;
    private HomeActivity activity;
    private ActivityController<HomeActivity> controller;
    /**
     * Holds the server's reply back until a test counts the latch down, so the size line can be
     * seen empty first. tearDown releases it so the server thread does not wait out its timeout.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    private WebView web;

    @Before
    public void setUp() throws Exception {
        // These statics survive from one test to the next in the same JVM, so each test starts
        // from non-premium, ad mode "0" and counter 1.
        Constants.IsPremium = false;
        Constants.dataDisplay = "0";
        Constants.adCounter = 1;
        // serves a 1536-byte video with its Content-Length, once the test releases it
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                // await returns after five seconds at most, even if the latch was never released,
                // and the reply is sent either way.
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            byte[] body = new byte[1536];
            // The length given here becomes the Content-Length header. The dialog's size comes
            // from it: 1536 / 1024 = 1.50 KB.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Context ctx = RuntimeEnvironment.getApplication();
        // setup() runs create, start, post-create, resume and visible, so the WebView has already
        // loaded base when a test begins.
        controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(ctx, HomeActivity.class).putExtra("url", base)).setup();
        activity = controller.get();
        web = activity.findViewById(R.id.webview);
    }

    @After
    public void tearDown() {
        release.countDown();
        server.stop(0);
    }

    /** The WebView engine's part: a page titled title loads, one of its resources is resource. */
    private void page(String title, String resource) {
        WebViewClient client = shadowOf(web).getWebViewClient();
        shadowOf(web).pushEntryToHistory(title);
        // The callbacks fire in a real load's order: start, one resource, then finish. The
        // resource url is what the activity can offer as that page's video.
        client.onPageStarted(web, base + title, null);
        client.onLoadResource(web, resource);
        client.onPageFinished(web, base + title);
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        // A click may post work to the main looper; idling the looper runs that work before the
        // test asserts.
        shadowOf(getMainLooper()).idle();
    }

    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private boolean shows(Dialog dialog, int string) {
        ArrayList<View> found = new ArrayList<>();
        // Matching by visible text instead of by id lets the check find the string in whichever
        // view of the dialog holds it.
        dialog.getWindow().getDecorView().findViewsWithText(found, activity.getString(string), View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void grabsVideoOfPageAndQueuesIt() throws Exception {
        assertEquals(base, shadowOf(web).getLastLoadedUrl());
        View fab = activity.findViewById(R.id.floatingbutton);
        page("Cats", base + "cats.mp4");
        // After a page with an .mp4 resource, the button takes the selected tint. The address bar
        // shows base + title, which is the url passed to onPageStarted.
        assertEquals(activity.getColor(R.color.selected), fab.getBackgroundTintList().getDefaultColor());
        assertEquals(base + "Cats", ((EditText) activity.findViewById(R.id.edt_pasteLink)).getText().toString());

        tap(R.id.floatingbutton);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Cats", text(ask, R.id.tv_videoName));
        // the dialog is up while the size is still being read
        assertEquals("", text(ask, R.id.tv_videoSize));
        release.countDown();
        // Polls up to 100 times, 50 ms apart, idling the main looper each round so that a size
        // posted to the main thread reaches the dialog.
        for (int i = 0; i < 100 && text(ask, R.id.tv_videoSize).isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals("1.50 KB", text(ask, R.id.tv_videoSize));
        // formatFileSize(1024) gives "1024.00 Bytes" while 1536 gave "1.50 KB", so the switch to
        // KB happens only above 1024.
        assertEquals("1024.00 Bytes", HomeActivity.formatFileSize(1024));

        ask.findViewById(R.id.cv_download).performClick();
        assertFalse(ask.isShowing());
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        DownloadManager.Request request = shadowOf(dm).getRequest(0);
        // The title and file name are "VID7_" + page title + ".mp4", which uses the same prefix
        // the downloads list filters on.
        assertEquals("VID7_Cats.mp4", shadowOf(request).getTitle().toString());
        assertEquals(base + "cats.mp4", shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Download/VID7_Cats.mp4"));
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertTrue(shows(done, R.string.download_started));
    }

    @Test
    public void noVideoGuideAndYouTubeDialog() {
        // the button's ad gate ("2", counter due): the stand-in's "no ad", then the guide
        Constants.dataDisplay = "2";
        // With mode "2" and counter 2, the tap takes the ad path. That path raises the counter to
        // 3 and, with no ad loaded, goes on to the guide dialog.
        Constants.adCounter = 2;
        tap(R.id.floatingbutton);
        assertEquals(3, Constants.adCounter);
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        guide.findViewById(R.id.btn_got_it).performClick();
        assertFalse(guide.isShowing());

        // A googlevideo.com resource makes the button answer with the YouTube message instead of a
        // download dialog.
        page("Tube", "https://rr1.googlevideo.com/videoplayback?mime=video%2Fmp4");
        tap(R.id.floatingbutton);
        Dialog youtube = ShadowDialog.getLatestDialog();
        assertTrue(youtube.isShowing());
        assertTrue(shows(youtube, R.string.youtube_message));
    }

    @Test
    public void onlyThisPagesVideoIsOfferedUnderATitleKeptInDownloads() {
        page("Cats", base + "cats.mp4");
        // The later page loads only a .css resource, so the earlier page's video is not carried
        // over and the tap gets the guide.
        page("Plain", base + "plain.css");
        tap(R.id.floatingbutton);
        Dialog guide = ShadowDialog.getLatestDialog();
        assertNotNull(guide.findViewById(R.id.btn_got_it));
        guide.findViewById(R.id.btn_got_it).performClick();

        // The title holds slashes and dots. Each '/' becomes '_' in the file name, so the file
        // stays directly in Downloads.
        page("a/../../b", base + "b.mp4");
        tap(R.id.floatingbutton);
        ShadowDialog.getLatestDialog().findViewById(R.id.cv_download).performClick();
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        File destination = new File(shadowOf(shadowOf(dm).getRequest(0)).getDestination().getPath());
        assertEquals("VID7_a_.._.._b.mp4", destination.getName());
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), destination.getParentFile());
    }

    @Test
    public void eachResumeKeepsOneBannerInTheFooter() {
        ViewGroup footer = activity.findViewById(R.id.banner_footer);
        // Two more pause and resume cycles after setup's resume must still leave exactly one
        // banner view in the footer, not one per resume.
        controller.pause().resume().pause().resume();
        assertEquals(1, footer.getChildCount());
    }

    @Test
    public void addressBarAndToolbar() {
        EditText bar = activity.findViewById(R.id.edt_pasteLink);
        bar.setText("cat video & more");
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Text that is not a URL becomes a Google search with the query percent-encoded: a space
        // becomes %20 and & becomes %26.
        assertEquals("https://www.google.com/search?q=cat%20video%20%26%20more", shadowOf(web).getLastLoadedUrl());
        bar.setText(base + "watch");
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(base + "watch", shadowOf(web).getLastLoadedUrl());
        // the address bar's client hides the button on YouTube resources
        shadowOf(web).getWebViewClient().onLoadResource(web, "https://www.youtube.com/embed/x");
        assertEquals(View.GONE, activity.findViewById(R.id.floatingbutton).getVisibility());

        page("one", base + "a.css");
        page("two", base + "b.css");
        // The reload tap counts one goBack on the shadow, and the forward tap counts one
        // goForward.
        tap(R.id.reload);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        tap(R.id.forward);
        assertEquals(1, shadowOf(web).getGoForwardInvocations());
        tap(R.id.clear_Click);
        assertEquals("", bar.getText().toString());
        tap(R.id.download_list_ic);
        assertEquals(DownloadVideosListActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        // btn_home finishes the activity instead of loading a page.
        tap(R.id.btn_home);
        assertTrue(activity.isFinishing());
    }
}
