/*
 * A click on any view it is set on dismisses the help dialog it was built with.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final HelpDialog dialog;

    DismissClickListener(HelpDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
