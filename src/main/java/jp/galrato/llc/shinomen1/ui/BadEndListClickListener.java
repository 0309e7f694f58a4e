/*
 * Switches the profile dialog's ending list to the bad endings: it calls the listener's onShare,
 * sets the header to the bad-end list title, fills the list from badEndings and then shows
 * scoreListLayout.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

class BadEndListClickListener implements View.OnClickListener {
    final ProfileDialog dialog;
    final ProfileDialog.ProfileListener listener;

    BadEndListClickListener(ProfileDialog profileDialog, ProfileDialog.ProfileListener profileListener) {
        this.dialog = profileDialog;
        this.listener = profileListener;
    }

    @Override
    public void onClick(View view) {
        listener.onShare();
        dialog.endingListHeaderText.setText("バッドエンドリスト");
        ProfileDialog profileDialog = this.dialog;
        profileDialog.setupEndingList(profileDialog.badEndings, listener);
        this.dialog.scoreListLayout.setVisibility(View.VISIBLE);
    }
}
