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
        // The hint is applied only when E() holds and neither F() nor K() does. Otherwise it is
        // dropped silently.
        if (callback.hintFragment.E()) {
            if (callback.hintFragment.F() || callback.hintFragment.K()) {
                return;
            }
            HintFragment.access$200(callback.hintFragment, hint, callback.hintId);
        }
    }
}
