/*
 * Closes the progress dialog, looked up through the callback's fragment when the task runs.
 * PurchaseResponseCallback posts it after the verify result.
 */
package jp.galrato.llc.shinomen1.ui;

import android.app.Dialog;

final class DismissDialogTask implements Runnable {
    final PurchaseResponseCallback callback;

    DismissDialogTask(PurchaseResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        Dialog dialog = PurchaseFragment.getProgressDialog(this.callback.fragment);
        dialog.dismiss();
    }
}
