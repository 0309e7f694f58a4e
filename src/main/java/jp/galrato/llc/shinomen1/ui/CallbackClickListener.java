package jp.galrato.llc.shinomen1.ui;

import android.view.View;

class CallbackClickListener implements View.OnClickListener {
    final ProfileDialog dialog;
    final ProfileDialog.ProfileListener callback;

    @Override
    public void onClick(View view) {
        this.callback.onShare();
        // The listener is told first, then the ending detail panel is hidden (8 is View.GONE).
        this.dialog.endingDetailLayout.setVisibility(8);
    }

    CallbackClickListener(ProfileDialog dialog, ProfileDialog.ProfileListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }
}
