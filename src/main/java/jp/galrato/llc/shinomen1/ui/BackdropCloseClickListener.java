package jp.galrato.llc.shinomen1.ui;

import android.view.View;

/**
 * Closes the EditProfileDialog panel on click and does nothing else.
 */
class BackdropCloseClickListener implements View.OnClickListener {
    final EditProfileDialog target;

    @Override
    public void onClick(View view) {
        this.target.closeDialog();
    }

    BackdropCloseClickListener(EditProfileDialog target) {
        this.target = target;
    }
}
