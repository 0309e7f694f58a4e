/*
 * Relays a click on its attached view to the held PurchaseCharaDialog's onNoClicked and keeps no
 * other state.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

final class CharaPurchaseNoListener implements View.OnClickListener {
    final PurchaseCharaDialog target;

    CharaPurchaseNoListener(PurchaseCharaDialog target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        this.target.onNoClicked();
    }
}
