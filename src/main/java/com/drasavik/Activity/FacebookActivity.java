package com.drasavik.Activity;

/**
 * The link downloader of TwitterActivity for Facebook links.
 */
public class FacebookActivity extends TwitterActivity {

    public FacebookActivity() {
        // Only the site key differs from TwitterActivity; it is set before any lifecycle call
        // runs.
        site = "facebook";
    }
}
