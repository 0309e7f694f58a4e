package jp.galrato.llc.shinomen1.ui;

/**
 * The view ids of the eight parts of a native ad row, copied from a Builder. Any id left unset is 0.
 */
public class NativeAdViewIds {
    private int mediaViewId;
    private int titleId;
    private int contentId;
    private int actionId;
    private int logoImageId;
    private int extraTextId;
    private int subTextId;
    private int bottomLayoutId;


    /**
     * Copies every builder field, so later builder changes do not alter this instance.
     */
    NativeAdViewIds(Builder builder) {
        mediaViewId = builder.mediaViewId;
        titleId = builder.titleId;
        contentId = builder.contentId;
        actionId = builder.actionId;
        logoImageId = builder.logoImageId;
        extraTextId = builder.extraTextId;
        bottomLayoutId = builder.bottomLayoutId;
        subTextId = builder.subTextId;
    }

    public int getActionId() {
        return actionId;
    }

    public int getExtraTextId() {
        return extraTextId;
    }

    public int getContentId() {
        return contentId;
    }

    public int getLogoImageId() {
        return logoImageId;
    }

    public int getMediaViewId() {
        return mediaViewId;
    }

    public int getSubTextId() {
        return subTextId;
    }

    public int getBottomLayoutId() {
        return bottomLayoutId;
    }

    public int getTitleId() {
        return titleId;
    }

    /**
     * Only contentId, logoImageId and titleId have setters. mediaViewId, actionId, extraTextId,
     * subTextId and bottomLayoutId always build as 0.
     */
    public static class Builder {
        private int mediaViewId;
        private int titleId;
        private int contentId;
        private int actionId;
        private int logoImageId;
        private int extraTextId;
        private int subTextId;
        private int bottomLayoutId;


        public Builder setContentId(int contentId) {
            this.contentId = contentId;
            return this;
        }

        /**
         * Each call returns a new NativeAdViewIds, so the builder can be reused.
         */
        public NativeAdViewIds build() {
            return new NativeAdViewIds(this);
        }

        public Builder setLogoImageId(int logoImageId) {
            this.logoImageId = logoImageId;
            return this;
        }

        public Builder setTitleId(int titleId) {
            this.titleId = titleId;
            return this;
        }
    }
}
