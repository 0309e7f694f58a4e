/*
 * On click, calls the listener's onShare() and then hides the dialog's scoreListLayout with GONE,
 * so it takes no space; unlike DialogDismissClickListener, the dialog stays open.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {
    final ProfileDialog dialog;
    final ProfileDialog.ProfileListener listener;

    HideViewClickListener(ProfileDialog profileDialog, ProfileDialog.ProfileListener profileListener) {
        dialog = profileDialog;
        this.listener = profileListener;
    }

    @Override
    public void onClick(View view) {
        listener.onShare();
        dialog.scoreListLayout.setVisibility( View.GONE);
    }
}
