// Stand-in for the Wortise SDK (the real ad service can't be had here).
package com.wortise.ads;

import android.content.Context;

public final class WortiseSdk {

    private WortiseSdk() {
    }

    public static void initialize(Context context, String assetKey) {
    }
}
