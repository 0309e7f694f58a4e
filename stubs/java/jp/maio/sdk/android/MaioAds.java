package jp.maio.sdk.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the maio rewarded-video SDK's static entry point. No ad server: canShow() turns true once init has
 * run on the main looper; show() stands for a video of VIDEO_SECONDS played to its end: after that time it tells the
 * listener onFinishedAd (not skipped) and onClosedAd, on the main looper.
 */
public final class MaioAds {
    static final int VIDEO_SECONDS = 15;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static MaioAdsListener listener;
    private static String zoneId;
    private static boolean ready;

    public static void init(Activity activity, String mediaId, MaioAdsListener maioListener) {
        zoneId = mediaId;
        listener = maioListener;
        handler.post(() -> ready = true);
    }

    public static boolean canShow() {
        return ready;
    }

    public static void setListener(MaioAdsListener maioListener) {
        listener = maioListener;
    }

    public static void show() {
        if (!ready) {
            return;
        }
        MaioAdsListener current = listener;
        handler.postDelayed(() -> {
            current.onFinishedAd(VIDEO_SECONDS, false, VIDEO_SECONDS, zoneId);
            current.onClosedAd(zoneId);
        }, VIDEO_SECONDS * 1000L);
    }
}
