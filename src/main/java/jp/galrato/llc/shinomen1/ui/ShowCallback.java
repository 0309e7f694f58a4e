package jp.galrato.llc.shinomen1.ui;

/**
 * Callback with no arguments, fired when something is shown.
 */
public interface ShowCallback {
    void onShow();
}
