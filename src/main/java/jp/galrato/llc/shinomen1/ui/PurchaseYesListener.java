/*
 * Forwards a tap on the purchase dialog's submit button to PurchaseTicketDialog.onYesClicked,
 * which starts billing and then dismisses.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

final class PurchaseYesListener implements View.OnClickListener {

    private final PurchaseTicketDialog dialog;

    PurchaseYesListener(PurchaseTicketDialog purchaseTicketDialog) {
        this.dialog = purchaseTicketDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.onYesClicked();
    }
}
