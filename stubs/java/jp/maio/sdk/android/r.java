package jp.maio.sdk.android;

import android.app.Activity;

/** MaioAds under the shrunk name (r) the app calls; hands on to MaioAds. */
public final class r {
    /** init(activity, mediaId, listener) */
    public static void a(Activity activity, String mediaId, t maioListener) {
        MaioAds.init(activity, mediaId, maioListener);
    }

    /** canShow() */
    public static boolean a() {
        return MaioAds.canShow();
    }

    /** setListener(listener) */
    public static void a(t maioListener) {
        MaioAds.setListener(maioListener);
    }

    /** show() */
    public static void b() {
        MaioAds.show();
    }
}
