/*
 * Refreshes the hint fragment's buttons and reposts itself on callbackHandler every 1000 ms, so
 * once started it repeats until removed from that handler.
 */
package jp.galrato.llc.shinomen1.ui;

/**
 * タイマーでボタンを更新していく
 */
class CountdownTicker implements Runnable {
    private final HintFragment hintFragment;

    CountdownTicker(HintFragment hintFragment) {
        this.hintFragment = hintFragment;
    }

    @Override
    public void run() {
        hintFragment.updateButtons();
        //ハンドラを呼び出す
        hintFragment.callbackHandler.postDelayed(this, 1000);
    }
}
