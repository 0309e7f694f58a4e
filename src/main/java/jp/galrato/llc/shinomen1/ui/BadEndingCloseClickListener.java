/*
 * Click handler that closes a BadEndingDialog and then notifies its close callback.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

/**
 * バッドエンディングダイアログ終了リスナー
 */
class BadEndingCloseClickListener implements View.OnClickListener {
    private final BadEndingDialog dialog;
    private final BadEndingDialog.BadEndingCloseListener callback;

    BadEndingCloseClickListener(BadEndingDialog dialog, BadEndingDialog.BadEndingCloseListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }
    @Override
    public void onClick(View view) {
        // Dismissing first means onClose always runs after the dialog has been closed.
        dialog.dismiss();
        callback.onClose();
    }
}
