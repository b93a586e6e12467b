package com.drasavik;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drasavik.Utils.Constants;
import com.drasavik.Utils.MyApp;
import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The network looks offline for the splash's own one-second check (its request would go to the
 * hidden address and exit); the config tests hand show_Update_Popup the ConfigServer's address.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Gives each test its own config.json, which is removed afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;
    private Path config;

    @Before
    public void setUp() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // These start opposite to what a fetched config sets, so the asserts prove the fetch
        // changed them: IsPremium true becomes false, adCounter 5 becomes 1 and isMonetag "no"
        // becomes "yes".
        Constants.IsPremium = true;
        Constants.adCounter = 5;
        Constants.dataDisplay = "0";
        Constants.isMonetag = "no";
        config = tmp.newFile("config.json").toPath();
        // Port 0 lets the system choose a free port, which fetch reads back from the server's
        // address.
        server = ConfigServer.start(config, 0);
    }

    @After
    public void tearDown() {
        // stop(0) closes the server without waiting for open exchanges, so every test gets a fresh
        // server.
        server.stop(0);
    }

    /**
     * The version argument goes both into "PlayStore Ver" and into the Message text, so the dialog
     * text can be checked against it.
     */
    private JSONObject config(String version, int button, String dataDisplay, String monetag) throws Exception {
        return new JSONObject().put("Button", button).put("PlayStore Ver", version)
                .put("Url", "https://play.example/app").put("Message", "Version " + version + " is out")
                .put("fb inter", "fb-1").put("DataDisplay", dataDisplay).put("Second", 7)
                .put("banner", "ban-1").put("native", "nat-1").put("appopen", "open-1")
                .put("inter0", "in-0").put("inter1", "in-1").put("inter2", "in-2").put("isMonetag", monetag);
    }

    /** Serves the config, asks for it as the splash does and waits for what it starts or shows. */
    private Intent fetch(SplashActivity splash, JSONObject json) throws Exception {
        Files.write(config, json.toString().getBytes(StandardCharsets.UTF_8));
        // A dialog counts as the splash's answer only if it differs from the one present before
        // the call.
        Dialog before = ShadowDialog.getLatestDialog();
        splash.show_Update_Popup("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // The answer arrives after the call returns, so this polls up to 100 times with 50 ms
        // sleeps (about five seconds); null means a timeout or a dialog without a started
        // activity.
        for (int i = 0; i < 100; i++) {
            shadowOf(getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null || ShadowDialog.getLatestDialog() != before) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private SplashActivity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void offlineToastsAndFinishes() {
        SplashActivity splash = splash();
        // Advancing one second of looper time runs the splash's delayed connectivity check, which
        // finds no network.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));

        assertEquals("Please Connect to the internet!", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void currentVersionSetsConstantsAndOpensMain() throws Exception {
        SplashActivity splash = splash();
        // Version "1" opens MainActivity directly; the asserts below check that each config key
        // was copied into its Constants field, and that "Second" 7 went to MyApp.AdForSecMain.
        Intent next = fetch(splash, config("1", 1, "3", "yes"));

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("fb-1", Constants.facebookAd);
        assertEquals("3", Constants.dataDisplay);
        assertEquals(7, MyApp.AdForSecMain);
        assertEquals("ban-1", Constants.googleBanner);
        assertEquals("nat-1", Constants.googleNative);
        assertEquals("open-1", Constants.googleAppOpen);
        assertEquals("in-0", Constants.googleInter);
        assertEquals("in-1", Constants.googleInter1);
        assertEquals("in-2", Constants.googleInter2);
        assertEquals("yes", Constants.isMonetag);
        assertEquals(1, Constants.adCounter);
        assertFalse(Constants.IsPremium);
    }

    @Test
    public void newerVersionShowsUpdateDialogByButton() throws Exception {
        for (int button = 1; button <= 2; button++) {
            SplashActivity splash = splash();
            // the dialog holds the splash until a button is taken
            assertNull(fetch(splash, config("1.5", button, "0", "yes")));
            assertFalse(splash.isFinishing());
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Version 1.5 is out",
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            assertEquals("Update", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            View cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            // The negative button is visible only when "Button" is 2.
            assertEquals(button == 2, cancel.getVisibility() == View.VISIBLE);

            // Button 1 takes Update, which opens the config's Url with ACTION_VIEW; button 2 takes
            // the negative button, which goes on to MainActivity.
            dialog.getButton(button == 1 ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (button == 1) {
                assertEquals(Intent.ACTION_VIEW, next.getAction());
                assertEquals("https://play.example/app", next.getDataString());
            } else {
                assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            }
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void adPathsAnswerNoAdAndOpenMain() throws Exception {
        Intent iron = fetch(splash(), config("1", 1, "10", "no"));
        assertEquals(MainActivity.class.getName(), iron.getComponent().getClassName());
        // DataDisplay "10" logs once under "iron ad" and not under "onAdFailedToLoad"; so the
        // single "onAdFailedToLoad" entry found later must come from the DataDisplay "4" run.
        assertEquals(1, ShadowLog.getLogsForTag("iron ad").size());
        assertTrue(ShadowLog.getLogsForTag("onAdFailedToLoad").isEmpty());

        Intent google = fetch(splash(), config("1", 1, "4", "no"));
        assertEquals(MainActivity.class.getName(), google.getComponent().getClassName());
        assertEquals(1, ShadowLog.getLogsForTag("onAdFailedToLoad").size());
    }

    @Test
    public void missingKeyOrDottedVersionOpensMain() throws Exception {
        SplashActivity splash = splash();
        JSONObject json = config("2", 2, "0", "yes");
        // With "Message" removed, the newer version "2" still opens MainActivity and shows no
        // dialog.
        json.remove("Message");
        assertEquals(MainActivity.class.getName(), fetch(splash, json).getComponent().getClassName());
        assertTrue(splash.isFinishing());

        splash = splash();
        // A dotted version such as "1.2.3" also goes straight to MainActivity without a dialog.
        assertEquals(MainActivity.class.getName(), fetch(splash, config("1.2.3", 1, "0", "yes")).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
