/*
 * Attached to the no button by showEndingBuyDialog; like BuyAlertCancelListener, a click only
 * closes the dialog through dismissDialog.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

final class EndingBuyAlertCancelListener implements View.OnClickListener {
    final FriendListCharaBuyDialog dialog;

    EndingBuyAlertCancelListener(FriendListCharaBuyDialog friendListCharaBuyDialog) {
        this.dialog = friendListCharaBuyDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismissDialog();
    }
}
