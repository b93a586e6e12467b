package com.drasavik.Activity;

/**
 * The link downloader of TwitterActivity for Instagram links.
 */
public class InstagramActivity extends TwitterActivity {

    public InstagramActivity() {
        // Only the site key differs from TwitterActivity's link downloader.
        site = "instagram";
    }
}
