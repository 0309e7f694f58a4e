/*
 * Click handler for story005's purchase button. When the fragment holds story005's SkuDetails, it
 * creates a PurchaseScenarioDialog on the fragment's activity, stores it in the fragment, and
 * shows it with the fragment's BillingClient and those details.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the purchase dialog for the story005 item. Nothing happens until story005Details is set.
 */
final class Story005PurchaseClickListener implements View.OnClickListener {
    final PurchaseFragment fragment;

    Story005PurchaseClickListener(PurchaseFragment purchaseFragment) {
        this.fragment = purchaseFragment;
    }

    @Override
    public final void onClick(View view) {
        // With null details the click has no effect and no dialog is built.
        if (PurchaseFragment.getStory005Details(fragment) != null) {
                PurchaseFragment purchaseFragment = fragment;
                // A null activity means the fragment is not attached; that case throws
                // NullPointerException.
                android.support.v4.app.FragmentActivity activity = purchaseFragment.getActivity();
                if (activity != null) {
                    Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
                    // Each click replaces the fragment's stored dialog with a new one, and the
                    // code then fetches it back from the fragment before use.
                    PurchaseFragment.setStoryDialog(purchaseFragment, new PurchaseScenarioDialog(activity));
                    PurchaseScenarioDialog dialog = PurchaseFragment.getStoryDialog(this.fragment);
                    if (dialog != null) {
                        com.android.billingclient.api.BillingClient billingClient = PurchaseFragment.getBillingClient(this.fragment);
                        // Read again after the guard; the check throws only if the details became
                        // null since then.
                        com.android.billingclient.api.SkuDetails details = PurchaseFragment.getStory005Details(this.fragment);
                        if (details == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        dialog.showPurchaseDialog(billingClient, details);
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
    }
}
