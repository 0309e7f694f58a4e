/*
 * Forwards a close-button click to NoticeDialog.handleCloseClick, which passes it to the owning
 * dialog's close listener.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

final class NoticeCloseClickListener implements View.OnClickListener {
    final NoticeDialog owner;

    NoticeCloseClickListener(NoticeDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        NoticeDialog.handleCloseClick(this.owner);
    }
}
