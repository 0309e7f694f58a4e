/*
 * Handles a click on the chara001 purchase control of a PurchaseFragment by opening a purchase
 * dialog for that item. If the fragment already holds chara001 SKU details, it builds a new
 * PurchaseCharaDialog on the fragment's activity, stores it in the fragment, reads it back and
 * shows it with the fragment's billing client and those details. If the details are not loaded
 * yet, the click does nothing.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

final class Chara001PurchaseClickListener implements View.OnClickListener {

    final PurchaseFragment fragment;

    Chara001PurchaseClickListener(PurchaseFragment purchase) {
        this.fragment = purchase;
    }

    @Override
    public final void onClick(View view) {
        if (PurchaseFragment.getChara001Details(this.fragment) != null) {
            PurchaseFragment purchaseFragment = this.fragment;
            android.support.v4.app.FragmentActivity activity = purchaseFragment.getActivity();
            if (activity == null) {
                throw new NullPointerException();
            }

            // Each click creates a new dialog and replaces the one stored in the fragment.
            PurchaseFragment.setCharaDialog(purchaseFragment, new PurchaseCharaDialog(activity));
            PurchaseCharaDialog dialog = PurchaseFragment.getCharaDialog(this.fragment);
            if (dialog == null) {
                throw new NullPointerException();
            }

            com.android.billingclient.api.BillingClient billingClient = PurchaseFragment.getBillingClient(this.fragment);
            com.android.billingclient.api.SkuDetails skuDetails = PurchaseFragment.getChara001Details(this.fragment);
            if (skuDetails == null) {
                throw new NullPointerException();
            }

            dialog.showPurchaseDialog(billingClient, skuDetails);
        }

    }

}
