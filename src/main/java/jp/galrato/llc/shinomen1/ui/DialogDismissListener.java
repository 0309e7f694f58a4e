/*
 * Clears BbsWritingFragment.dialog when a dialog built by showAlert is dismissed, so the fragment
 * stops holding a closed dialog.
 */
package jp.galrato.llc.shinomen1.ui;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final BbsWritingFragment fragment;

    DialogDismissListener(BbsWritingFragment bbsWritingFragment) {
        this.fragment = bbsWritingFragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.fragment.dialog = null;
    }
}
