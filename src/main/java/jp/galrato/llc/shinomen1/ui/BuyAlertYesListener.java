/*
 * Attached to the buy alert's yes button by showBuyDialog; a click runs purchase(), which hands
 * the layout to MainActivity and then dismisses.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

final class BuyAlertYesListener implements View.OnClickListener {
    final FriendListCharaBuyDialog dialog;

    BuyAlertYesListener(FriendListCharaBuyDialog friendListCharaBuyDialog) {
        this.dialog = friendListCharaBuyDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.purchase();
    }
}
