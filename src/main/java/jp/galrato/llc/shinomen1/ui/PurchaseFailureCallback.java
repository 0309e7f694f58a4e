package jp.galrato.llc.shinomen1.ui;

import jp.galrato.llc.shinomen1.api.ApiClient;

/**
 * Handles a failed receipt request: shows the network error, then closes the progress dialog.
 */
public final class PurchaseFailureCallback implements ApiClient.ErrorListener {
    final PurchaseFragment fragment;

    PurchaseFailureCallback(PurchaseFragment purchaseFragment) {
        this.fragment = purchaseFragment;
    }

    @Override
    public void onFailure(Exception e) {
        // The toast and the dismissal go through the fragment's handler instead of running inline
        // on the HTTP thread.
        PurchaseFragment.getHandler(this.fragment).post(fragment::showReceiptNetError);
        PurchaseFragment.getHandler(this.fragment).post(new DialogDismisser(this));
    }
}
