package jp.galrato.llc.shinomen1.ui;

import android.view.View;

/**
 * Close button of the profile dialog.
 */
class ActionClickListener2 implements View.OnClickListener {
    final ProfileDialog.ProfileListener action;
    final ProfileDialog profileDialog;

    ActionClickListener2(ProfileDialog profileDialog, ProfileDialog.ProfileListener profileListener) {
        this.profileDialog = profileDialog;
        this.action = profileListener;
    }

    @Override
    public void onClick(View v) {
        // Only forwards to the listener; the dialog is not dismissed here.
        this.action.onClose();
    }
}
