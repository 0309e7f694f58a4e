/*
 * Yes-button handler that hands the click to the ticket dialog's onYesClicked.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

final class TicketInfoYesClickListener implements View.OnClickListener {
    final TicketInfoDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.onYesClicked();
    }

    TicketInfoYesClickListener(TicketInfoDialog dialog) {
        this.dialog = dialog;
    }
}
