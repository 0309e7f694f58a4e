package jp.galrato.llc.shinomen1.ui;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final ProfileDialog dialog;
    final ProfileDialog.ProfileListener holder;

    DialogDismissClickListener(ProfileDialog profileDialog, ProfileDialog.ProfileListener profileListener) {
        this.dialog = profileDialog;
        this.holder = profileListener;
    }

    @Override
    public void onClick(View view) {
        // The listener is notified before the dialog closes.
        holder.onShare();
        dialog.dismiss();
    }
}
