/*
 * Pauses ProfileDialog's ad view when the dialog is dismissed, and skips the call when the dialog
 * has no ad view.
 */
package jp.galrato.llc.shinomen1.ui;

import android.content.DialogInterface;

class ProfileDismissListener implements DialogInterface.OnDismissListener {

    final ProfileDialog dialog;

    ProfileDismissListener(ProfileDialog profileDialog) {
        dialog = profileDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (dialog.adView != null) {
            dialog.adView.pause();
        }
    }
}
