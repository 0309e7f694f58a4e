/*
 * Starts the bad-ending dialog's ad view each time the dialog is shown, and skips the call when
 * that dialog has no ad view.
 */
package jp.galrato.llc.shinomen1.ui;

import android.content.DialogInterface;

class BadEndingShowListener implements DialogInterface.OnShowListener {

    final BadEndingDialog dialog;
    BadEndingShowListener(BadEndingDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        if(dialog.adView != null) {
            dialog.adView.start();
        }

    }
}
