// Stand-in for the Notix SDK (the real ad service can't be had here).
package co.notix.appopen;

public final class NotixAppOpen {

    public static final Companion Companion = new Companion();

    private NotixAppOpen() {
    }

    public static final class Companion {

        private Companion() {
        }

        public AppOpenLoader createLoader(long zoneId) {
            return new AppOpenLoader();
        }

        public void show(AppOpenData data) {
        }
    }
}
