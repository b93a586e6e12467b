// Stand-in for the IronSource mediation SDK (the real ad service can't be had here).
package com.ironsource.mediationsdk;

public class ISBannerSize {

    public static final ISBannerSize BANNER = new ISBannerSize();
    public static final ISBannerSize LARGE = new ISBannerSize();

    private boolean adaptive;

    private ISBannerSize() {
    }

    public void setAdaptive(boolean adaptive) {
        this.adaptive = adaptive;
    }
}
