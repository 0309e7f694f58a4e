package jp.galrato.llc.shinomen1.ui;

/**
 * リフレッシュコールバック
 */
public interface RefreshCallback2 {
    /**
     * Signals completion only; no result or error is passed.
     */
    void onFinished();
}
