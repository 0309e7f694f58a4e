package jp.galrato.llc.shinomen1.ui;

/**
 * Callback whose only member is onRefresh2.
 */
public interface RefreshListener {
    void onRefresh2();
}
