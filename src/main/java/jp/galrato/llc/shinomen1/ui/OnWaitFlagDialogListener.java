/*
 * Single-method callback with no arguments, signalled through onFinished().
 */
package jp.galrato.llc.shinomen1.ui;

/**
 * リフレッシュコールバック
 */
public interface OnWaitFlagDialogListener {
    void onFinished();
}
