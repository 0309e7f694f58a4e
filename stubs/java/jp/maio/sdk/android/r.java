package jp.maio.sdk.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the maio rewarded-video SDK's static entry point, under the shrunk name (r) the app calls. No ad
 * server: a() (can show) turns true once init has run on the main looper; b() (show) stands for a video of VIDEO_SECONDS
 * played to its end: after that time it tells the listener a(...) (ended, complete) and d(zone) (closed), on the main looper.
 */
public final class r {
    static final int VIDEO_SECONDS = 15;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static t listener;
    private static String zoneId;
    private static boolean ready;

    /** init(activity, mediaId, listener) */
    public static void a(Activity activity, String mediaId, t maioListener) {
        zoneId = mediaId;
        listener = maioListener;
        handler.post(() -> ready = true);
    }

    /** canShow() */
    public static boolean a() {
        return ready;
    }

    /** setListener(listener) */
    public static void a(t maioListener) {
        listener = maioListener;
    }

    /** show() */
    public static void b() {
        if (!ready) {
            return;
        }
        t current = listener;
        handler.postDelayed(() -> {
            current.a(VIDEO_SECONDS, true, VIDEO_SECONDS, zoneId);
            current.d(zoneId);
        }, VIDEO_SECONDS * 1000L);
    }
}
