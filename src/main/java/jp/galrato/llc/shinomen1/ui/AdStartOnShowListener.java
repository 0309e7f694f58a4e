/*
 * Starts the owning TalkEndingDialog's ad view once the dialog is shown, and does nothing when
 * that dialog holds no ad view.
 */
package jp.galrato.llc.shinomen1.ui;

import android.content.DialogInterface;

class AdStartOnShowListener implements DialogInterface.OnShowListener {
    final TalkEndingDialog dialog;

    AdStartOnShowListener(TalkEndingDialog dialog) {
        this.dialog = dialog;
    }

    public void onShow(DialogInterface dialog2) {
        if (dialog.adView != null) {
            dialog.adView.start();
        }
    }
}
