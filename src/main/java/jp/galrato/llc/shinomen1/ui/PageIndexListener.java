package jp.galrato.llc.shinomen1.ui;

/**
 * Receives the new page index when it changes.
 */
public interface PageIndexListener {
    void onIndexChanged(int index);
}
