/*
 * On click, calls the profile listener's onShare() and then dismisses the ProfileDialog, so
 * onShare runs while the dialog is still showing.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final ProfileDialog dialog;
    final ProfileDialog.ProfileListener listener;

    DialogDismissClickListener(ProfileDialog profileDialog, ProfileDialog.ProfileListener profileListener) {
        this.dialog = profileDialog;
        this.listener = profileListener;
    }

    @Override
    public void onClick(View view) {
        listener.onShare();
        dialog.dismiss();
    }
}
