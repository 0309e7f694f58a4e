/*
 * Click listener that forwards each tap to the profile listener's onClose, ignoring the tapped
 * view.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

/**
 * Share button of the profile dialog.
 */
class ProfileShareClickListener implements View.OnClickListener {
    final ProfileDialog.ProfileListener listener;
    final ProfileDialog profileDialog;

    ProfileShareClickListener(ProfileDialog profileDialog, ProfileDialog.ProfileListener profileListener) {
        this.profileDialog = profileDialog;
        this.listener = profileListener;
    }

    @Override
    public void onClick(View v) {
        // The listener is fixed at construction, so every tap reaches the same ProfileListener
        // with no data attached.
        this.listener.onClose();
    }
}
