/*
 * Click listener that turns each tap into one call to the profile listener's onSettings.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

class ProfileSettingsClickListener implements View.OnClickListener {
    final ProfileDialog.ProfileListener listener;
    final ProfileDialog profileDialog;

    ProfileSettingsClickListener(ProfileDialog profileDialog, ProfileDialog.ProfileListener profileListener) {
        this.profileDialog = profileDialog;
        this.listener = profileListener;
    }

    @Override
    public void onClick(View v) {
        // The tapped view is ignored, so every click makes the same call on the listener given at
        // construction.
        this.listener.onSettings();
    }
}
