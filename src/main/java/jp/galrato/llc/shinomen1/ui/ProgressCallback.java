/*
 * Single-method callback that receives an int progress value.
 */
package jp.galrato.llc.shinomen1.ui;

/**
 * プログレスコールバック
 */
public interface ProgressCallback {
    void onProgress(int progress);
}
