/*
 * Click handler that asks its PurchaseFragment to restore purchases each time the bound view is
 * clicked.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

final class RestorePurchasesClickListener implements android.view.View.OnClickListener {
    final PurchaseFragment owner;

    RestorePurchasesClickListener(PurchaseFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        owner.restorePurchases();
    }
}
