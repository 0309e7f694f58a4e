/*
 * Birthday picker callback that logs the picked date and writes it, formatted as "month 月 day 日",
 * into the birthday input field inside the given backdrop view.
 */
package jp.galrato.llc.shinomen1;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import jp.galrato.llc.shinomen1.ui.BirthdayPickerDialog;

public final class BirthdaySelectedListener implements BirthdayPickerDialog.OnBirthdaySelectedListener {
    final SplashActivity splashActivity;
    final View view;

    BirthdaySelectedListener(SplashActivity owner, View backdrop) {
        this.splashActivity = owner;
        this.view = backdrop;
    }

    @Override
    public final void onBirthdaySelected(int month, int day) {
        // Values are shown as received without range checks, e.g. month 4, day 9 becomes "4 月 9
        // 日".
        Log.i(SplashActivity.getTag(this.splashActivity), "月" + month + "日" + day);
        ((TextView) this.view.findViewById(ViewIds.edit_input_birthday_form)).setText(String.valueOf(month) + " 月 " + String.valueOf(day) + " 日");
    }
}
