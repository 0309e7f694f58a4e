package jp.galrato.llc.shinomen1.ui;

/**
 * ダイアログコールバック
 */
public interface OnNoticeCloseListener {
    /**
     * Called when the notice's close button is tapped. It carries no data, so the caller keeps its own state.
     */
    void onClose();
}
