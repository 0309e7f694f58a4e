/*
 * Builder writes into one binder that build returns. getLogoImageId and getActionId always give 0
 * here, while nend's binder returns ids set through its builder.
 */
package net.nend.android;

/** Stand-in for the nend view binder: the ids of the app's views a native ad is bound into (no logo or action view). */
public class NendAdNativeViewBinder {
    int adImageId;
    private int titleId;
    private int contentId;
    private int prId;
    NendAdNative.AdvertisingExplicitly pr = NendAdNative.AdvertisingExplicitly.PR;

    public int getLogoImageId() {
        return 0;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getContentId() {
        return contentId;
    }

    public int getPrId() {
        return prId;
    }

    public int getActionId() {
        return 0;
    }

    public static class Builder {
        private final NendAdNativeViewBinder binder = new NendAdNativeViewBinder();

        public Builder adImageId(int id) {
            binder.adImageId = id;
            return this;
        }

        public Builder titleId(int id) {
            binder.titleId = id;
            return this;
        }

        public Builder contentId(int id) {
            binder.contentId = id;
            return this;
        }

        public Builder prId(int id, NendAdNative.AdvertisingExplicitly text) {
            binder.prId = id;
            binder.pr = text;
            return this;
        }

        public NendAdNativeViewBinder build() {
            return binder;
        }
    }
}
