/*
 * Callback interface with one no-argument method, onEndOfTalk, carrying no data.
 */
package jp.galrato.llc.shinomen1.ui;

public interface OnEndOfTalkListener {
    void onEndOfTalk();
}
