/*
 * Ends the ticket dialog when its countdown finishes. It marks the dialog's timer as not running,
 * sets the time-left text to 0 and hides it, shows a short toast, then dismisses the dialog.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;
import android.widget.Toast;

final class TicketCountdownFinishListener implements FinishCallback {
    final TicketInfoDialog dialog;

    @Override
    public final void onFinish() {
        TicketInfoDialog.getCountDownTimer(dialog).running = false;
        TicketInfoDialog.getTimeLeftText(dialog).setText(String.valueOf(0));
        TicketInfoDialog.getTimeLeftText(dialog).setVisibility(View.GONE);
        View dialogView = TicketInfoDialog.getDialogView(dialog);
        // The toast takes its context from the dialog view, which is fetched before dismiss is
        // called.
        Toast.makeText(dialogView.getContext(), "カウント終了", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    TicketCountdownFinishListener(TicketInfoDialog dialog) {
        this.dialog = dialog;
    }
}
