/*
 * Friend-list button of TalkEndingDialog: a tap calls the listener's onFriendList while the dialog
 * is still showing, and only then dismisses the dialog.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

class TalkEndingFriendListListener implements View.OnClickListener {
    final TalkEndingDialog dialog;
    final TalkEndingDialog.TalkEndingListener listener;

    TalkEndingFriendListListener(TalkEndingDialog dialog, TalkEndingDialog.TalkEndingListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Unlike OK, this tells the listener first and dismisses afterwards.
        listener.onFriendList();
        dialog.dismiss();
    }
}
