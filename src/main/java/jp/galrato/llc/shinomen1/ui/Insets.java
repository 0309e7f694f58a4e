package jp.galrato.llc.shinomen1.ui;

/**
 * Eight int offsets that are copied from a Builder. Any field left unset is 0.
 */
public class Insets {
    private int left;
    private int top;
    private int right;
    private int bottom;
    private int startPadding;
    private int endPadding;
    private int innerTop;
    private int innerLeft;


    /**
     * Copies every builder field, so later builder changes do not alter this instance.
     */
    Insets(Builder builder) {
        left = builder.left;
        top = builder.top;
        right = builder.right;
        bottom = builder.bottom;
        startPadding = builder.startPadding;
        endPadding = builder.endPadding;
        innerLeft = builder.innerLeft;
        innerTop = builder.innerTop;
    }

    public int getBottom() {
        return bottom;
    }

    public int getEndPadding() {
        return endPadding;
    }

    public int getRight() {
        return right;
    }

    public int getStartPadding() {
        return startPadding;
    }

    public int getLeft() {
        return left;
    }

    public int getInnerTop() {
        return innerTop;
    }

    public int getInnerLeft() {
        return innerLeft;
    }

    public int getTop() {
        return top;
    }

    /**
     * Only right, startPadding and top have setters. left, bottom, endPadding, innerTop and
     * innerLeft always build as 0.
     */
    public static class Builder {
        private int left;
        private int top;
        private int right;
        private int bottom;
        private int startPadding;
        private int endPadding;
        private int innerTop;
        private int innerLeft;


        public Builder setRight(int right) {
            this.right = right;
            return this;
        }

        /**
         * Each call returns a new Insets, so the builder can be reused.
         */
        public Insets build() {
            return new Insets(this);
        }

        public Builder setStartPadding(int startPadding) {
            this.startPadding = startPadding;
            return this;
        }

        public Builder setTop(int top) {
            this.top = top;
            return this;
        }
    }
}
