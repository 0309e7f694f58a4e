/*
 * Click listener that calls the purchase dialog's onYesClicked on every tap, ignoring the tapped
 * view.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

final class PurchaseCharaYesListener implements View.OnClickListener {

    final PurchaseCharaDialog target;

    PurchaseCharaYesListener(PurchaseCharaDialog target) {
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        target.onYesClicked();
    }
}
