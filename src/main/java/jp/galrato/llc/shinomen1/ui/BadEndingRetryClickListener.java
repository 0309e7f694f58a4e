/*
 * Handles the retry button on a BadEndingDialog: it closes the dialog, then passes the retry on to
 * the listener given at construction.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

class BadEndingRetryClickListener implements View.OnClickListener {
    final BadEndingDialog dialog;
    final BadEndingDialog.BadEndingRetryListener listener;

    BadEndingRetryClickListener(BadEndingDialog dialog, BadEndingDialog.BadEndingRetryListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        listener.onRetry();
    }
}
