/*
 * Works like the bad-end list click but for happy endings: onShare, the success-list header, the
 * list filled from happyEndings, then scoreListLayout made visible.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

class HappyEndListClickListener implements View.OnClickListener {
    final ProfileDialog dialog;
    final ProfileDialog.ProfileListener listener;

    HappyEndListClickListener(ProfileDialog profileDialog, ProfileDialog.ProfileListener profileListener) {
        this.dialog = profileDialog;
        this.listener = profileListener;
    }

    @Override
    public void onClick(View view) {
        listener.onShare();
        dialog.endingListHeaderText.setText("サクセスリスト");
        ProfileDialog profileDialog = this.dialog;
        // Filling the list before showing the layout means it appears with the happy endings
        // already in place.
        profileDialog.setupEndingList(profileDialog.happyEndings, listener);
        this.dialog.scoreListLayout.setVisibility(View.VISIBLE);
    }
}
