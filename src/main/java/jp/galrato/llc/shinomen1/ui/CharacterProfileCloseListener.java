/*
 * Close click for a CharacterProfileDialog: it calls onRefresh first and only then dismisses the
 * dialog, so the refresh is requested while the dialog is still showing.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

final class CharacterProfileCloseListener implements View.OnClickListener {
    final CharacterProfileDialog owner;
    final OnRefreshListener callback;

    CharacterProfileCloseListener(CharacterProfileDialog owner, OnRefreshListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public final void onClick(View it) {
        callback.onRefresh();

        owner.dismiss();
    }
}
