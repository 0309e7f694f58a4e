/*
 * Positive-button handler for the alert built in showReturnDialog. It closes the alert first, so
 * the alert is already gone when the activity acts. It then sets MainActivity.isReady to false
 * before calling dismissBirthdayCard, so that call already sees the cleared flag.
 */
package jp.galrato.llc.shinomen1.ui;

import android.content.DialogInterface;
import android.util.Log;

import jp.galrato.llc.shinomen1.MainActivity;
import kotlin.jvm.internal.Intrinsics;

final class NonConnectionOkListener implements DialogInterface.OnClickListener {
    final BirthdayCardDialog birthdayDialog;

    NonConnectionOkListener(BirthdayCardDialog birthdayCardDialog) {
        this.birthdayDialog = birthdayCardDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Log.v("nonConnectionAlert", "OK");
        dialogInterface.dismiss();
        MainActivity mainActivity = BirthdayCardDialog.getMainActivity(this.birthdayDialog);
        if (mainActivity != null) {
            mainActivity.isReady = false;
            MainActivity mainActivity2 = BirthdayCardDialog.getMainActivity(this.birthdayDialog);
            if (mainActivity2 != null) {
                mainActivity2.dismissBirthdayCard();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
