/*
 * Starts the ProfileDialog's adView once the dialog is shown, writing an error-level log line just
 * before; with no adView, showing does nothing.
 */
package jp.galrato.llc.shinomen1.ui;

import android.content.DialogInterface;
import android.util.Log;

class ProfileDialogShowListener implements DialogInterface.OnShowListener {
    final ProfileDialog profileDialog;

    ProfileDialogShowListener(ProfileDialog profileDialog) {
        this.profileDialog = profileDialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (this.profileDialog.adView != null) {
            Log.e("ProfileDialog", "--MOV----------------------------------------");
            this.profileDialog.adView.start();
        }
    }
}
