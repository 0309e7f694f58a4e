package jp.galrato.llc.shinomen1.ui;

import android.view.View;
import android.widget.TextView;

class DialogButtonClickListener implements View.OnClickListener {
    final UserProfileDialog owner;
    final TextView textView;
    final UserProfileDialog.ProfileCallback callback;

    DialogButtonClickListener(UserProfileDialog owner, TextView textView, UserProfileDialog.ProfileCallback callback) {
        this.owner = owner;
        this.textView = textView;
        this.callback = callback;
    }

    /**
     * Both values are read at click time: the name from the owner's nameInput, the other from the
     * TextView given at construction.
     */
    @Override public void onClick(View view) {
        owner.submitProfile(owner.nameInput.getText().toString(), textView.getText().toString(), callback);
    }
}
