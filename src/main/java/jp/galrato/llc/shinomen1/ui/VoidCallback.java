/*
 * Single-method callback that signals completion, with no arguments or result.
 */
package jp.galrato.llc.shinomen1.ui;

public interface VoidCallback {
    void onComplete();
}
