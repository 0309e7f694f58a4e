package jp.maio.sdk.android;

/** Stand-in for the maio SDK's listener base class, under the shrunk name (t) the app extends; empty defaults. */
public abstract class t {
    /** A video ended: seconds played, whether it played to the end, its length in seconds, the zone id. */
    public void a(int playedSeconds, boolean complete, int lengthSeconds, String zoneId) {
    }

    /** The video screen closed. */
    public void d(String zoneId) {
    }
}
