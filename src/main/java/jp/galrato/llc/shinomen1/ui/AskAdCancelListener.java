/*
 * Declines the video-ad offer: it runs the caller's VoidCallback and then dismisses the dialog,
 * and no ad is shown.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

/**
 * 動画広告視聴キャンセルリスナー
 */
class AskAdCancelListener implements View.OnClickListener {
    final HintGetDialog dialog;
    private final VoidCallback callback;

    AskAdCancelListener(HintGetDialog dialog, VoidCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.onComplete();
        dialog.dismiss();
    }
}
