/*
 * Drives MainActivity under Robolectric by clicking its views and checking the Intent each click
 * starts: the target activity class and the "url" extra. Before each test, the static ad settings
 * in Constants are reset to non-premium, dataDisplay "0" and counter 1. The tests cover the
 * counter's growth and the ad modes that delay a launch behind a dialog. They also cover the
 * search box, the exit dialog on back and a refused storage permission.
 */
package com.drasavik;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.drasavik.Activity.DownloadVideosListActivity;
import com.drasavik.Activity.FacebookActivity;
import com.drasavik.Activity.HomeActivity;
import com.drasavik.Activity.HowToDownloadActivity;
import com.drasavik.Activity.InstagramActivity;
import com.drasavik.Activity.SettingActivity;
import com.drasavik.Activity.TwitterActivity;
import com.drasavik.Activity.WhatsappStatus.WAMainActivity;
import com.drasavik.Utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private ShadowApplication app;

    @Before
    public void setUp() {
        // These Constants fields are static and can keep values set by other test classes, so each
        // test fixes them first; the premium flag off and mode "0" give a launch with no ad.
        Constants.IsPremium = false;
        Constants.dataDisplay = "0";
        Constants.adCounter = 1;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        app = shadowOf(RuntimeEnvironment.getApplication());
        // Activities started while the screen was set up are dropped, so getNextStartedActivity
        // returns only what a tap starts.
        app.clearNextStartedActivities();
    }

    /**
     * Idling the main looper runs work the click posted, so a launch deferred by a handler is seen
     * too; null means nothing was started.
     */
    private Intent tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        return app.getNextStartedActivity();
    }

    @Test
    public void everyTileOpensItsScreen() {
        // Each row holds the view id, the activity class it must open and the "url" extra
        // expected, or null where no url is passed.
        Object[][] tiles = {
                {R.id.tv_google, HomeActivity.class, "https://www.google.com/"},
                {R.id.tv_fb, HomeActivity.class, "https://www.facebook.com/"},
                {R.id.tv_insta, HomeActivity.class, "https://www.instagram.com/"},
                {R.id.tv_vimeo, HomeActivity.class, "https://vimeo.com/"},
                {R.id.tv_dailymotion, HomeActivity.class, "https://www.dailymotion.com/in"},
                {R.id.tv_videvo, HomeActivity.class, "https://www.videvo.net/"},
                {R.id.tv_howTo, HowToDownloadActivity.class, null},
                {R.id.tv_download, DownloadVideosListActivity.class, null},
                {R.id.tv_setting, SettingActivity.class, null},
                {R.id.tv_whatsapp, WAMainActivity.class, null},
                {R.id.tv_ins, InstagramActivity.class, null},
                {R.id.tv_fb_f, FacebookActivity.class, null},
                {R.id.tv_tiktok_f, TwitterActivity.class, null}};
        for (Object[] tile : tiles) {
            Intent next = tap((Integer) tile[0]);
            assertEquals(((Class<?>) tile[1]).getName(), next.getComponent().getClassName());
            assertEquals(tile[2], next.getStringExtra("url"));
        }
        // Each of the 13 taps adds one to the counter, so starting from 1 it ends at 1 + 13 = 14.
        assertEquals(14, Constants.adCounter);
    }

    @Test
    public void adGateGoesThroughNoAdAndStillOpens() {
        // mode, counter: Google interstitial, Facebook, IronSource (each behind "Please Wait..."),
        // then MyApp's loader (no dialog)
        Object[][] modes = {{"2", 2, true}, {"7", 4, true}, {"10", 6, true}, {"1", 9, false}};
        for (Object[] mode : modes) {
            Constants.dataDisplay = (String) mode[0];
            Constants.adCounter = (Integer) mode[1];
            // Clearing earlier dialogs lets the null check below show that mode "1" opened none.
            ShadowDialog.reset();
            activity.findViewById(R.id.tv_vimeo).performClick();
            // The ad path starts nothing at the click itself; the launch only appears after the
            // looper is idled.
            assertNull(app.getNextStartedActivity());
            Dialog wait = ShadowDialog.getLatestDialog();
            assertEquals(mode[2], wait != null && wait.isShowing());
            shadowOf(getMainLooper()).idle();
            assertEquals("https://vimeo.com/", app.getNextStartedActivity().getStringExtra("url"));
            // Every mode still advances the counter by exactly one, for example mode "7" with
            // counter 4 leaves 5.
            assertEquals((Integer) mode[1] + 1, Constants.adCounter);
            assertTrue(wait == null || !wait.isShowing());
        }
        // premium: no ad even when the counter is due
        Constants.IsPremium = true;
        Constants.dataDisplay = "2";
        Constants.adCounter = 2;
        activity.findViewById(R.id.tv_vimeo).performClick();
        // With premium set, the intent is there at once without idling; the idle afterwards only
        // drains posted work.
        assertNotNull(app.getNextStartedActivity());
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void searchBoxBackAndPermission() {
        EditText box = activity.findViewById(R.id.edt_pasteLink);
        // An empty box starts nothing and puts the error text on the field instead.
        assertNull(tap(R.id.ivSearch));
        assertEquals("Paste Link hear...", box.getError().toString());

        // Text that is already a URL is passed through unchanged, while plain words become a
        // Google search with the space encoded as %20.
        box.setText("http://127.0.0.1/page?v=1");
        assertEquals("http://127.0.0.1/page?v=1", tap(R.id.ivSearch).getStringExtra("url"));
        box.setText("funny cats");
        // The keyboard's search action takes the same path as tapping the search icon.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("https://www.google.com/search?q=funny%20cats",
                app.getNextStartedActivity().getStringExtra("url"));

        // Back only shows the exit dialog: cancel closes it and keeps the activity, and the second
        // back with exit finishes it.
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.btn_cancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        assertTrue(activity.isFinishing());

        // A fresh activity is needed because the first one is already finishing; request code 150
        // with a denial gives a toast and finishes the screen.
        MainActivity refused = Robolectric.buildActivity(MainActivity.class).setup().get();
        refused.onRequestPermissionsResult(150, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Storage Permission need for download videos", ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isFinishing());
    }
}
