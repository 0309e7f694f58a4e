/*
 * Callback that reports a selected position as an int index.
 */
package jp.galrato.llc.shinomen1.ui;

public interface IndexSelectListener {
    void onIndexSelected(int index);
}
