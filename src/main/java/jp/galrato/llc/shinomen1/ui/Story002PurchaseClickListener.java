/*
 * Nothing happens until the fragment's story002 SkuDetails are loaded. Once they are, a missing
 * activity or dialog throws NullPointerException instead of being skipped.
 */
package jp.galrato.llc.shinomen1.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;

/**
 * Click handler that opens a PurchaseScenarioDialog for the story002 item, using the fragment's
 * billing client.
 */
final class Story002PurchaseClickListener implements View.OnClickListener {
    final PurchaseFragment fragment;

    Story002PurchaseClickListener(PurchaseFragment purchaseFragment) {
        this.fragment = purchaseFragment;
    }

    @Override
    public final void onClick(View view) {
        if (PurchaseFragment.getStory002Details(this.fragment) != null) {
            PurchaseFragment purchaseFragment = this.fragment;
            FragmentActivity fragmentActivity = this.fragment.getActivity();
            if (fragmentActivity != null) {
                // A new dialog is created on each click and stored in the fragment, then read back
                // through the fragment's accessor.
                PurchaseFragment.setStoryDialog(purchaseFragment, new PurchaseScenarioDialog(fragmentActivity));
                PurchaseScenarioDialog purchaseCharaDialog = PurchaseFragment.getStoryDialog(this.fragment);
                if (purchaseCharaDialog != null) {
                    BillingClient billingClient = PurchaseFragment.getBillingClient(this.fragment);
                    SkuDetails skuDetails = PurchaseFragment.getStory002Details(this.fragment);
                    // The details are fetched again instead of reusing the earlier check, so they
                    // are null-checked a second time.
                    if (skuDetails == null) {
                        throw new NullPointerException();
                    }
                    purchaseCharaDialog.showPurchaseDialog(billingClient, skuDetails);
                } else {
                    throw new NullPointerException();
                }
            } else {
                throw new NullPointerException();
            }
        }
    }
}
