/*
 * Pauses the talk-ending dialog's ad view whenever the dialog is dismissed; nothing happens if
 * that dialog has no ad view.
 */
package jp.galrato.llc.shinomen1.ui;

import android.content.DialogInterface;

class DismissPauseListener implements DialogInterface.OnDismissListener {

    final TalkEndingDialog dialog;
    DismissPauseListener(TalkEndingDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if(dialog.adView != null) {
            dialog.adView.pause();
        }
    }
}
