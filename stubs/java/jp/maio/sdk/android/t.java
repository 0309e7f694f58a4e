package jp.maio.sdk.android;

/** MaioAdsListener under the shrunk name (t) the app extends: a is onFinishedAd, d is onClosedAd; empty defaults. */
public abstract class t extends MaioAdsListener {
    /** A video ended: seconds played, whether it was skipped, its length in seconds, the zone id. */
    public void a(int playedSeconds, boolean skipped, int lengthSeconds, String zoneId) {
    }

    /** The video screen closed. */
    public void d(String zoneId) {
    }

    @Override
    public void onFinishedAd(int playtime, boolean skipped, int duration, String zoneId) {
        a(playtime, skipped, duration, zoneId);
    }

    @Override
    public void onClosedAd(String zoneId) {
        d(zoneId);
    }
}
