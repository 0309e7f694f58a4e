/*
 * Forwards a tap on the purchase dialog's cancel button to PurchaseTicketDialog.onNoClicked, which
 * dismisses the dialog.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

final class PurchaseNoListener implements View.OnClickListener {

    private final PurchaseTicketDialog dialog;

    PurchaseNoListener(PurchaseTicketDialog purchaseTicketDialog) {
        this.dialog = purchaseTicketDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.onNoClicked();
    }
}
