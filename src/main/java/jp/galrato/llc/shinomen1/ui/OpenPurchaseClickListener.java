/*
 * On tap, logs, asks MainActivity to open the purchase screen with the dialog's view as the
 * clicked view, then dismisses the ad dialog.
 */
package jp.galrato.llc.shinomen1.ui;

import android.util.Log;
import android.view.View;

class OpenPurchaseClickListener implements View.OnClickListener {
    final HelpTalkAdDialog dialog;

    OpenPurchaseClickListener(HelpTalkAdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Log.d("AdMovieDialog", "[AdMovieDialog] Open Purchase Fragment.");

        dialog.mainActivity.onClickChatToPurchaseButton(dialog.dialogView);

        dialog.dismiss();
    }
}
