/*
 * Handles the billing client's answer to a consume request for one purchase. On response code 0
 * (OK) it logs and tells the owning PurchaseFragment which SKU was consumed; any other code is
 * ignored.
 */
package jp.galrato.llc.shinomen1.ui;

import android.util.Log;

import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

final class ConsumeListener implements ConsumeResponseListener {
    final PurchaseFragment fragment;
    final Purchase purchase;

    ConsumeListener(PurchaseFragment purchaseFragment, Purchase purchase) {
        this.fragment = purchaseFragment;
        this.purchase = purchase;
    }

    @Override
    public final void onConsumeResponse(int i, String str) {
        if (i == 0) {
            Log.i(PurchaseFragment.getLogTag(this.fragment), "消耗アイテム消費");
            PurchaseFragment purchaseFragment = this.fragment;
            String sku = this.purchase.getSku();
            purchaseFragment.onItemConsumed(sku);
        }
    }
}
