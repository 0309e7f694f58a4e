/*
 * Full-screen dialog that counts down to the ticket expiration stored in preferences and offers
 * yes and no buttons. showTicketInfo inflates the layout, starts the countdown and shows the
 * dialog. Yes moves the help character's next message time to now, refreshes the chat room and
 * closes. No only closes. Every close cancels the countdown through dismiss(). Companion listener
 * classes reach the timer, the time text and the view through the static getters.
 */
package jp.galrato.llc.shinomen1.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Date;

import jp.galrato.llc.shinomen1.MainActivity;
import jp.galrato.llc.shinomen1.R;
import jp.galrato.llc.shinomen1.model.HelpCharacter;
import jp.galrato.llc.shinomen1.model.HelpTalkCharacter;
import jp.galrato.llc.shinomen1.notification.UserPrefs;

public final class TicketInfoDialog extends android.support.v7.app.AppCompatDialog {
    public static final Companion companion = new Companion();
    private final LayoutInflater inflater;
    private View view;
    private ImageButton noButton;
    private ImageButton yesButton;
    private TextView timeLeftText;
    private TickCountDownTimer countDownTimer;
    private MainActivity mainActivity;
    private HelpTalkCharacter character;
    private SharedPreferences preferences;

    /**
     * These static getters let the tick and finish listeners read the dialog's private state.
     */
    public static final TickCountDownTimer getCountDownTimer(TicketInfoDialog dialog) {
        return dialog.countDownTimer;
    }

    public static final TextView getTimeLeftText(TicketInfoDialog dialog) {
        return dialog.timeLeftText;
    }

    public static final View getDialogView(TicketInfoDialog dialog) {
        return dialog.view;
    }

    public final void showTicketInfo(SharedPreferences pref, HelpTalkCharacter character) {
        Log.i("TicketInfoDialog", "ticketInfoDialog");
        this.preferences = pref;
        this.character = character;
        // Each call inflates a new layout and replaces the content view. The button and text
        // references, and their click listeners, are therefore set again every time.
        this.view = this.inflater.inflate(R.layout.dialog_ticket_info, null);
        this.setContentView(this.view);
        this.noButton = this.view.findViewById(R.id.btn_cancel);
        this.yesButton = this.view.findViewById(R.id.btn_submit);
        this.timeLeftText = this.view.findViewById(R.id.ticket_time_left);
        // This text is shown until the countdown writes a value.
        this.timeLeftText.setText("00:00:00");
        Date endTime = UserPrefs.getTicketExpirationDate(pref);
        if(endTime != null) {
            // This is the remaining time in milliseconds and can be negative if the ticket has
            // already expired. For example, an expiration 90 seconds away gives 90000, and the
            // timer is built from 90000 and 100.
            long milliLeft = endTime.getTime() - (new Date()).getTime();
            // A timer still running from an earlier call is kept, not restarted. running is set
            // true here and false only in dismiss().
            if(!this.countDownTimer.running) {
                this.countDownTimer = new TickCountDownTimer(milliLeft, 100L);
                this.setCountdownListeners();
                this.countDownTimer.start();
                this.countDownTimer.running = true;
            }

            this.noButton.setOnClickListener(new CancelClickListener(this));
            this.yesButton.setOnClickListener(new TicketInfoYesClickListener(this));
            this.show();
        } else {
            // With no stored expiration, the dialog is not shown and only a toast appears.
            Toast.makeText(this.getContext(), "[TicketInfoDialog] Should not reach that part !", Toast.LENGTH_SHORT).show();
        }
    }

    public final void setCountdownListeners() {
        // The listeners are attached to the current timer instance. They must be set again
        // whenever a new timer replaces it, as showTicketInfo does before start().
        this.countDownTimer.setOnFinishListener(new TicketCountdownFinishListener(this));
        this.countDownTimer.setOnTickListener(new TicketCountdownTickListener(this));
    }

    @Override
    public void dismiss() {
        // Closing stops the countdown, so its finish no longer toasts over a closed dialog.
        this.countDownTimer.cancel();
        // Clearing the flag lets the next showTicketInfo build and start a new timer.
        this.countDownTimer.running = false;
        super.dismiss();
    }

    public final void onNoClicked() {
        Log.i("TicketInfoDialog", "[TicketInfoDialog] pushed no");
        this.dismiss();
    }

    public final void onYesClicked() {
        Log.i("TicketInfoDialog", "[TicketInfoDialog] pushed yes");
        // The three updates run before the chat room refresh, and the dialog closes last.
        this.character.updateNextMessageTime(new Date());
        HelpCharacter.Companion.setAppearTime();
        HelpTalkCharacter.Companion.updateTalkCharacter();
        this.mainActivity.refreshChatRoomFragment();
        this.dismiss();
    }

    public TicketInfoDialog(Activity activity) {
        super(activity, R.style.FullScreenDialogStyle);
        Log.v("TicketInfoDialog", "init");
        // This placeholder timer keeps countDownTimer non-null, so the running check and dismiss()
        // work before the first real countdown.
        this.countDownTimer = new TickCountDownTimer(100L, 100L);
        this.inflater = LayoutInflater.from(activity);
        // The host activity must be a MainActivity. Any other activity makes this cast throw
        // ClassCastException.
        this.mainActivity = (MainActivity) activity;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
