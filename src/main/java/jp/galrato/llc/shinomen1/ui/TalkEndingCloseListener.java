/*
 * On click, dismisses the talk-ending dialog, then reports true to its listener's
 * onAdVisibilityChanged.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

class TalkEndingCloseListener implements View.OnClickListener {
    final TalkEndingDialog dialog;
    final TalkEndingDialog.TalkEndingListener listener;

    TalkEndingCloseListener(TalkEndingDialog dialog, TalkEndingDialog.TalkEndingListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // This runs after dismiss, so the listener hears of the change once the dialog is already
        // closing.
        listener.onAdVisibilityChanged(true);
    }
}
