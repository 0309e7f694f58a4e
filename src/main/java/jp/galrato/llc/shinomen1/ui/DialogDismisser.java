/*
 * Runnable, posted to PurchaseFragment's handler by PurchaseFailureCallback, that dismisses the
 * fragment's progress dialog; if that dialog is null it throws NullPointerException.
 */
package jp.galrato.llc.shinomen1.ui;

import android.app.Dialog;

final class DialogDismisser implements Runnable {
    final PurchaseFailureCallback callback;

    DialogDismisser(PurchaseFailureCallback purchaseFailureCallback) {
        this.callback = purchaseFailureCallback;
    }

    @Override
    public final void run() {
        Dialog progressDialog = PurchaseFragment.getProgressDialog(this.callback.fragment);
        if (progressDialog != null) {
            progressDialog.dismiss();
        } else {
            throw new NullPointerException();
        }
    }
}
