/*
 * Forwards the clicked view and the current text of the bound TextView to the owner dialog's
 * activity through onTextClicked.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;
import android.widget.TextView;

class BirthdayFormClickListener implements View.OnClickListener {
    final UserProfileDialog owner;
    final TextView textView;

    BirthdayFormClickListener(UserProfileDialog owner, TextView textView) {
        this.owner = owner;
        this.textView = textView;
    }

    @Override public void onClick(View v) {
        owner.activity.onTextClicked(v, textView.getText().toString());
    }
}
