package jp.galrato.llc.shinomen1.ui;

import jp.galrato.llc.shinomen1.model.ResponseHint;

/**
 * ヒントを実装するタスク
 */
class HintApplyTask implements Runnable {

    private final HintResponseCallback callback;
    private final ResponseHint hint;

    HintApplyTask(HintResponseCallback hintResponseCallback, ResponseHint responseHint) {
        this.callback = hintResponseCallback;
        this.hint = responseHint;
    }

    @Override
    public void run() {
        // The hint is applied only while the fragment is added and neither detached nor being
        // removed. Otherwise it is dropped silently.
        if (callback.hintFragment.isAdded()) {
            if (callback.hintFragment.isDetached() || callback.hintFragment.isRemoving()) {
                return;
            }
            callback.hintFragment.setHintView(hint, callback.hintId);
        }
    }
}
