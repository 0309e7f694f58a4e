package jp.galrato.llc.shinomen1.ui;

import android.view.View;

/**
 * Settings button of the profile dialog.
 */
class ActionSecondaryClickListener implements View.OnClickListener {
    final ProfileDialog.ProfileListener action;
    final ProfileDialog profileDialog;

    ActionSecondaryClickListener(ProfileDialog profileDialog, ProfileDialog.ProfileListener profileListener) {
        this.profileDialog = profileDialog;
        this.action = profileListener;
    }

    @Override
    public void onClick(View v) {
        // Only forwards to the listener; the dialog stays open.
        this.action.onSettings();
    }
}
