package jp.galrato.llc.shinomen1.ui;

/**
 * Callback with no arguments, fired to request a refresh.
 */
public interface RefreshCallback {
    void onRefresh();
}
