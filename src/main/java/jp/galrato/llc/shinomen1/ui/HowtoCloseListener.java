/*
 * Click listener for the how-to close button; it hands the click to HowtoDialog.closeDialog for
 * its dialog.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

final class HowtoCloseListener implements View.OnClickListener {
    final HowtoDialog dialog;

    HowtoCloseListener(HowtoDialog howtoDialog) {
        this.dialog = howtoDialog;
    }

    @Override
    public final void onClick(View v) {
        HowtoDialog.closeDialog(dialog);
    }
}
