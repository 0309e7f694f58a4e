package jp.galrato.llc.shinomen1.ui;

import android.view.View;

/**
 * Closes the ProfileDialog3 panel on click and does nothing else.
 */
class BackdropCloseClickListener implements View.OnClickListener {
    final ProfileDialog3 target;

    @Override
    public void onClick(View view) {
        this.target.closeDialog();
    }

    BackdropCloseClickListener(ProfileDialog3 target) {
        this.target = target;
    }
}
