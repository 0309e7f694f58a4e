package jp.galrato.llc.shinomen1.ui;

/**
 * ダイアログコールバック
 */
public interface ActionCallback2 {
    /**
     * Called on confirmation. It carries no data, so the caller keeps its own state.
     */
    void onConfirm();
}
