/*
 * Accepts the video-ad offer: it runs the caller's callback, shows a maio ad only when one is
 * ready, and dismisses the dialog in either case.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

import jp.maio.sdk.android.MaioAds;

/**
 * 動画リワード広告表示リスナー
 */
class AdSubmitListener implements View.OnClickListener {
    final HintGetDialog dialog;
    private final VoidCallback callback;

    AdSubmitListener(HintGetDialog dialog, VoidCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        //呼び出し元のコールバック
        callback.onComplete();

        //動画広告を表示
        if (MaioAds.canShow()) {//広告準備完了なら呼び出す
            // The listener is set before show() so the finish callback reaches this new
            // AdRewardCallback.
            MaioAds.setListener(new AdRewardCallback(this));
            MaioAds.show(); //広告を呼び出す
        }

        dialog.dismiss();
    }
}
