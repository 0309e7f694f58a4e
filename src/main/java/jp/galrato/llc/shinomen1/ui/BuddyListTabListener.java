package jp.galrato.llc.shinomen1.ui;

import android.view.View;

class BuddyListTabListener implements View.OnClickListener {
    final ProfileDialog dialog;
    final ProfileDialog.ProfileListener holder;

    BuddyListTabListener(ProfileDialog profileDialog, ProfileDialog.ProfileListener profileListener) {
        this.dialog = profileDialog;
        this.holder = profileListener;
    }

    @Override
    public void onClick(View view) {
        // The listener is notified first. The header text then reads "Bad end list", the bad
        // endings are passed on, and the list panel is shown.
        holder.onShare();
        dialog.endingListHeaderText.setText("バッドエンドリスト");
        ProfileDialog profileDialog = this.dialog;
        profileDialog.setupEndingList(profileDialog.badEndings, holder);
        this.dialog.scoreListLayout.setVisibility(View.VISIBLE);
    }
}
