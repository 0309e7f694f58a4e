package jp.galrato.llc.shinomen1.ui;

/**
 * Callback with no arguments, fired when an item is clicked.
 */
public interface ItemClickCallback {
    void onItemClick();
}
