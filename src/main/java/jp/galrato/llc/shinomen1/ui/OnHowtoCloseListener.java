package jp.galrato.llc.shinomen1.ui;

/**
 * Told when the close button of the how-to dialog is tapped.
 */
public interface OnHowtoCloseListener {
    void onHowtoClose();
}
