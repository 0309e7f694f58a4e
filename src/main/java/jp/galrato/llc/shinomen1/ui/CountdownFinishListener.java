package jp.galrato.llc.shinomen1.ui;

import android.view.View;
import android.widget.Toast;

/**
 * Runs when the ticket countdown ends.
 */
final class CountdownFinishListener implements ConfirmCallback {
    final TicketInfoDialog dialog;

    @Override
    public final void onConfirm() {
        // Clearing running makes the next showTicketInfo create a fresh timer.
        TicketInfoDialog.getCountDownTimer(dialog).running = false;
        TicketInfoDialog.getTimeLeftText(dialog).setText(String.valueOf(0));
        // 8 is View.GONE.
        TicketInfoDialog.getTimeLeftText(dialog).setVisibility(8);
        View dialogView = TicketInfoDialog.getDialogView(dialog);
        Toast.makeText(dialogView.getContext(), "カウント終了", 0).show();
        dialog.dismiss();
    }

    CountdownFinishListener(TicketInfoDialog dialog) {
        this.dialog = dialog;
    }
}
