package jp.galrato.llc.shinomen1.ui;

import android.view.View;

/**
 * "No" button. It only dismisses; dismissing stops the countdown.
 */
final class CancelClickListener implements View.OnClickListener {
    final TicketInfoDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.onNoClicked();
    }

    CancelClickListener(TicketInfoDialog dialog) {
        this.dialog = dialog;
    }
}
