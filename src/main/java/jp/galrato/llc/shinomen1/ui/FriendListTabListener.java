package jp.galrato.llc.shinomen1.ui;

import android.view.View;

class FriendListTabListener implements View.OnClickListener {
    final ProfileDialog dialog;
    final ProfileDialog.ProfileListener holder;

    FriendListTabListener(ProfileDialog profileDialog, ProfileDialog.ProfileListener profileListener) {
        this.dialog = profileDialog;
        this.holder = profileListener;
    }

    @Override
    public void onClick(View view) {
        // The listener is notified first. The header text then reads "Success list", the happy
        // endings are passed on, and the list panel is shown.
        holder.onShare();
        dialog.endingListHeaderText.setText("サクセスリスト");
        ProfileDialog profileDialog = this.dialog;
        profileDialog.setupEndingList(profileDialog.happyEndings, holder);
        this.dialog.scoreListLayout.setVisibility(View.VISIBLE);
    }
}
