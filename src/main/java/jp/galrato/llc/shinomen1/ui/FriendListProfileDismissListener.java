package jp.galrato.llc.shinomen1.ui;

import android.content.DialogInterface;

class FriendListProfileDismissListener implements DialogInterface.OnDismissListener {
    final ShowDialogClickListener owner;

    FriendListProfileDismissListener(final ShowDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // showProfile's own dismiss listener, replaced by this one: the ad pauses.
        new ProfileDismissListener((ProfileDialog) dialog).onDismiss(dialog);
        // Drops the fragment's reference, so a dismissed dialog is not kept around.
        owner.owner.profileDialog = null;
    }
}
