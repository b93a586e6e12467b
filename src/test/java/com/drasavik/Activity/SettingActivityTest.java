/*
 * Drives each row of the settings screen under Robolectric and checks what each click starts or
 * changes. A HomeActivity is set up first so Constants.webView exists before the clear-cache row
 * uses it. The rows that start intents are checked in one table loop. Clear-cache and
 * how-to-download are checked after the loop; for the how-to row, the test builds the started
 * activity and reads the text it shows.
 */
package com.drasavik.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.drasavik.R;
import com.drasavik.Utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void everyRowDoesItsAction() {
        // the browser was opened once, so its WebView is the shared one
        Robolectric.buildActivity(HomeActivity.class).setup();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The shadow application records each startActivity call, and getNextStartedActivity
        // returns them one at a time in the order they started.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        String store = "https://play.google.com/store/apps/details?id=com.drasavik";
        // Each row holds the clicked view id, the expected action and the expected data string.
        // Share carries no data, so its null matches the null that getDataString returns.
        Object[][] rows = {
                {R.id.ll_share, Intent.ACTION_SEND, null},
                {R.id.ll_rateUs, Intent.ACTION_VIEW, store},
                {R.id.ll_privacy, Intent.ACTION_VIEW, settings.getString(R.string.privacy_policy_url)},
                {R.id.ll_app_licence, Intent.ACTION_VIEW, settings.getString(R.string.app_licence_url)},
                {R.id.ll_terms_condition, Intent.ACTION_VIEW, settings.getString(R.string.terms_condition_url)},
                {R.id.ll_appfeedback, Intent.ACTION_SENDTO, "mailto:" + settings.getString(R.string.feedback_email)}};
        for (Object[] row : rows) {
            settings.findViewById((Integer) row[0]).performClick();
            // Click handlers may post work to the main looper, so it is run before the started
            // intent is read.
            shadowOf(getMainLooper()).idle();
            Intent next = app.getNextStartedActivity();
            // Rows that wrap their intent in a chooser are unwrapped so the inner action and data
            // are compared. Unwrapped intents are compared as they are.
            if (Intent.ACTION_CHOOSER.equals(next.getAction())) {
                next = next.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            assertEquals(row[1], next.getAction());
            assertEquals(row[2], next.getDataString());
        }

        settings.findViewById(R.id.ll_clearCatch).performClick();
        shadowOf(getMainLooper()).idle();
        // Constants.webView was set when HomeActivity was set up above; without that, this shadow
        // lookup would have no view to check.
        assertTrue(shadowOf(Constants.webView).wasClearCacheCalled());
        assertEquals("Cache Cleared", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.ll_how_to_download).performClick();
        shadowOf(getMainLooper()).idle();
        Intent howTo = app.getNextStartedActivity();
        assertEquals(HowToDownloadActivity.class.getName(), howTo.getComponent().getClassName());
        // The activity is built from the captured intent, so it gets the same extras the click
        // gave it.
        HowToDownloadActivity steps = Robolectric.buildActivity(HowToDownloadActivity.class, howTo).setup().get();
        assertEquals(steps.getString(R.string.how_to_download_steps),
                ((TextView) steps.findViewById(R.id.tv_steps)).getText().toString());
    }
}
