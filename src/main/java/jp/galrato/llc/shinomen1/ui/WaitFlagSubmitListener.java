/*
 * On a submit tap, runs the caller's onFinished callback first and then dismisses the dialog, so
 * the callback runs while the dialog is still showing.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

class WaitFlagSubmitListener implements View.OnClickListener {

    final WaitFlagDialog dialog;
    final OnWaitFlagDialogListener callback;

    WaitFlagSubmitListener(WaitFlagDialog waitFlagDialog, OnWaitFlagDialogListener waitFlagListener) {
        dialog = waitFlagDialog;
        callback = waitFlagListener;
    }

    @Override
    public void onClick(View view) {
        callback.onFinished();
        dialog.dismiss();
    }
}
