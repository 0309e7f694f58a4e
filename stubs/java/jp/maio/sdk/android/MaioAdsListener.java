package jp.maio.sdk.android;

/** Stand-in for the maio SDK's listener base class; empty defaults. */
public abstract class MaioAdsListener {
    /** A video ended: seconds played, whether it was skipped, its length in seconds, the zone id. */
    public void onFinishedAd(int playtime, boolean skipped, int duration, String zoneId) {
    }

    /** The video screen closed. */
    public void onClosedAd(String zoneId) {
    }
}
