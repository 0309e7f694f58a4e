package jp.galrato.llc.shinomen1.ui;

/**
 * Callback with no arguments, fired when the countdown finishes.
 */
public interface FinishCallback {
    void onFinish();
}
