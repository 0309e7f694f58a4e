package jp.galrato.llc.shinomen1.ui;

import android.view.View;

final class PurchaseYesListener implements View.OnClickListener {

    private final PurchaseTicketDialog dialog;

    PurchaseYesListener(PurchaseTicketDialog purchasePotionDialog) {
        this.dialog = purchasePotionDialog;
    }

    @Override
    public final void onClick(View view) {
        // Delegates to the dialog, which starts billing and then dismisses.
        dialog.onYesClicked();
    }
}
