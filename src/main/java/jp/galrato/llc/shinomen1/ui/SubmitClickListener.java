package jp.galrato.llc.shinomen1.ui;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final EditProfileDialog.NameInputCallback callback;
    final EditProfileDialog panel;

    @Override
    public void onClick(View view) {
        // The text is read at click time, and checking the name is left to checkNameAndSubmit.
        this.panel.checkNameAndSubmit(this.panel.nameInput.getText().toString(), this.callback);
    }

    SubmitClickListener(EditProfileDialog panel, EditProfileDialog.NameInputCallback callback) {
        this.panel = panel;
        this.callback = callback;
    }
}
