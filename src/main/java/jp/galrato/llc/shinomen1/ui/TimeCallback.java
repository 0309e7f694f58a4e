/*
 * Single-method callback that receives the milliseconds left until a timer finishes.
 */
package jp.galrato.llc.shinomen1.ui;

/**
 * タイマーコールバック
 */
public interface TimeCallback {
    void onTick(long msUntilFinished);
}
