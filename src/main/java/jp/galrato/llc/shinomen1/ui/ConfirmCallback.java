package jp.galrato.llc.shinomen1.ui;

/**
 * Callback with no arguments, fired on confirmation.
 */
public interface ConfirmCallback {
    void onConfirm();
}
