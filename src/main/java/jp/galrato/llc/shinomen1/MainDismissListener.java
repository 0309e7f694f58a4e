package jp.galrato.llc.shinomen1;

import android.content.DialogInterface;

/**
 * Clears the activity's alertDialog reference once that dialog is dismissed.
 */
class MainDismissListener implements DialogInterface.OnDismissListener {
    final MainActivity mainActivity;

    MainDismissListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mainActivity.alertDialog = null;
    }
}
