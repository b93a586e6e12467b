// Stand-in for the Notix SDK (the real ad service can't be had here).
package co.notix.appopen;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Never has an ad: doOnNextAvailable hands null to the action, posted to the main looper. */
public final class AppOpenLoader {

    AppOpenLoader() {
    }

    public void startLoading() {
    }

    public void doOnNextAvailable(final Function1<? super AppOpenData, Unit> action) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                action.invoke(null);
            }
        });
    }
}
