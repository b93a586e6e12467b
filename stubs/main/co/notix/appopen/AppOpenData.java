// Stand-in for the Notix SDK (the real ad service can't be had here).
package co.notix.appopen;

/** No instance is ever made. */
public final class AppOpenData {

    private AppOpenData() {
    }
}
