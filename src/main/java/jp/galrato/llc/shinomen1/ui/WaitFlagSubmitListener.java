package jp.galrato.llc.shinomen1.ui;

import android.view.View;

class WaitFlagSubmitListener implements View.OnClickListener {

    final WaitFlagDialog dialog;
    final RefreshCallback2 callback;

    WaitFlagSubmitListener(WaitFlagDialog waitFlagDialog, RefreshCallback2 refreshCallback2) {
        dialog = waitFlagDialog;
        callback = refreshCallback2;
    }

    @Override
    public void onClick(View view) {
        // The callback runs while the dialog is still showing, and dismissal follows.
        callback.onFinished();
        dialog.dismiss();
    }
}
