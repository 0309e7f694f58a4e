/*
 * Clears the activity's alertDialog field once that dialog is dismissed, so the activity no longer
 * holds a closed dialog.
 */
package jp.galrato.llc.shinomen1;

import android.content.DialogInterface;

class AlertDismissListener implements DialogInterface.OnDismissListener {
    final MainActivity mainActivity;

    AlertDismissListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mainActivity.alertDialog = null;
    }
}
