/*
 * Submit handler that reads the name field's text at click time. It passes that text and the
 * stored callback to the dialog's checkNameAndSubmit.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final EditProfileDialog.NameInputCallback callback;
    final EditProfileDialog dialog;

    @Override
    public void onClick(View view) {
        this.dialog.checkNameAndSubmit(this.dialog.nameInput.getText().toString(), this.callback);
    }

    SubmitClickListener(EditProfileDialog dialog, EditProfileDialog.NameInputCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }
}
