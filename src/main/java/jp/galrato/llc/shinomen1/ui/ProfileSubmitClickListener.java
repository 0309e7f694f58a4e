/*
 * On click, reads the owner dialog's name input and the given birthday text view, then passes both
 * strings and the callback to the owner's submitProfile.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;
import android.widget.TextView;

class ProfileSubmitClickListener implements View.OnClickListener {
    final UserProfileDialog owner;
    final TextView birthdayText;
    final UserProfileDialog.ProfileCallback callback;

    ProfileSubmitClickListener(UserProfileDialog owner, TextView birthdayText, UserProfileDialog.ProfileCallback callback) {
        this.owner = owner;
        this.birthdayText = birthdayText;
        this.callback = callback;
    }

    @Override public void onClick(View view) {
        // Both texts are read at click time, so edits made after construction are included, and an
        // empty field is passed as an empty string.
        owner.submitProfile(owner.nameInput.getText().toString(), birthdayText.getText().toString(), callback);
    }
}
