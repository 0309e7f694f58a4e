/*
 * Single-method interface whose onClose takes no arguments and returns nothing.
 */
package jp.galrato.llc.shinomen1.ui;

public interface CloseCallback {
    void onClose();
}
