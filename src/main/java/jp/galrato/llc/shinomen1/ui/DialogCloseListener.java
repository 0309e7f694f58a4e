/*
 * Close-button handler for BbsWritingFragment alerts; it only dismisses the dialog, which in turn
 * fires the fragment's DialogDismissListener.
 */
package jp.galrato.llc.shinomen1.ui;

import android.content.DialogInterface;

class DialogCloseListener implements DialogInterface.OnClickListener {
    final BbsWritingFragment fragment;

    DialogCloseListener(BbsWritingFragment bbsWritingFragment) {
        this.fragment = bbsWritingFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
