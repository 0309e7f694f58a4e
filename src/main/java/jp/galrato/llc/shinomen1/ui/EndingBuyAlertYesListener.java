/*
 * Forwards any click on the view it is set on to purchaseByChat of the dialog given at
 * construction.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

final class EndingBuyAlertYesListener implements android.view.View.OnClickListener {
    final FriendListCharaBuyDialog owner;

    EndingBuyAlertYesListener(FriendListCharaBuyDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        owner.purchaseByChat();
    }
}
