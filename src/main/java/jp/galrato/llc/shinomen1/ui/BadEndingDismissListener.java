/*
 * When its BadEndingDialog is dismissed, pauses that dialog's ad view if it has one, reading the
 * dialog's adView field at dismiss time.
 */
package jp.galrato.llc.shinomen1.ui;

import android.content.DialogInterface;

class BadEndingDismissListener implements DialogInterface.OnDismissListener {
    final BadEndingDialog dialog;

    BadEndingDismissListener(BadEndingDialog d) {
        this.dialog = d;
    }

    @Override
    public void onDismiss(DialogInterface dlg) {
        if (dialog.adView != null) {
            dialog.adView.pause();
        }
    }
}
