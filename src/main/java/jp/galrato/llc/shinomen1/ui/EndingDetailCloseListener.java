package jp.galrato.llc.shinomen1.ui;

import android.view.View;

class EndingDetailCloseListener implements View.OnClickListener {
    final ProfileDialog dialog;
    final ProfileDialog.ProfileListener listener;

    @Override
    public void onClick(View view) {
        this.listener.onShare();
        // The listener is told first, then the ending detail panel is hidden.
        this.dialog.endingDetailLayout.setVisibility(View.GONE);
    }

    EndingDetailCloseListener(ProfileDialog dialog, ProfileDialog.ProfileListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }
}
