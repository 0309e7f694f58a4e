/*
 * On each countdown tick, writes the remaining time as zero-padded hours, minutes and seconds into
 * the dialog's time-left text. If that text view is null, it cancels the timer instead.
 */
package jp.galrato.llc.shinomen1.ui;

final class TicketCountdownTickListener implements TimeCallback {
    final TicketInfoDialog dialog;

    @Override
    public final void onTick(long timeLeft) {
        // Seconds, minutes and hours come from dividing by 1000, 60000 and 3600000, with hours
        // taken modulo 24. For example, 3,723,000 ms gives 3723 % 60 = 3 s, 62 % 60 = 2 min and 1
        // h, shown as 01:02:03.
        String leftSeconds = String.valueOf(timeLeft / 1000 % 60);
        String leftMinutes = String.valueOf(timeLeft / 60000 % 60);
        String leftHours = String.valueOf(timeLeft / 3600000 % 24);
        // A value of one digit gets a leading "0", so each field shows two digits.
        boolean singleDigit = leftSeconds.length() <= 1;
        String seconds = singleDigit?"0" + leftSeconds:leftSeconds;
        singleDigit = leftMinutes.length() <= 1;
        String minutes = singleDigit?"0" + leftMinutes:leftMinutes;
        singleDigit = leftHours.length() <= 1;
        String hours = singleDigit?"0" + leftHours:leftHours;
        if(TicketInfoDialog.getTimeLeftText(this.dialog) != null) {
            TicketInfoDialog.getTimeLeftText(this.dialog).setText("残り時間：" + hours + ":" + minutes + ":" + seconds);
        } else {
            TicketInfoDialog.getCountDownTimer(this.dialog).cancel();
            TicketInfoDialog.getCountDownTimer(this.dialog).running = false;
        }

    }

    TicketCountdownTickListener(TicketInfoDialog dialog) {
        this.dialog = dialog;
    }
}
