/*
 * Callback with one no-argument method that passes no data to the receiver.
 */
package jp.galrato.llc.shinomen1.ui;

/**
 * インターフェース定義
 */
public interface OnRefreshListener {
    void onRefresh();
}
