/*
 * Confirm-button handler for BirthdayPickerDialog. When the dialog has a listener, it reads the
 * month and day NumberPicker values from the content view and passes them to onBirthdaySelected,
 * month first. With no listener, the click does nothing.
 */
package jp.galrato.llc.shinomen1.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;

import jp.galrato.llc.shinomen1.ViewIds;

import kotlin.jvm.internal.Intrinsics;

final class DatePickerConfirmListener implements DialogInterface.OnClickListener {
    final View content;
    final BirthdayPickerDialog datePicker;

    DatePickerConfirmListener(BirthdayPickerDialog birthdayPickerDialog, View view) {
        this.datePicker = birthdayPickerDialog;
        this.content = view;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (BirthdayPickerDialog.getListener(this.datePicker) != null) {
            BirthdayPickerDialog.OnBirthdaySelectedListener listener = BirthdayPickerDialog.getListener(this.datePicker);
            // The listener is read a second time here, and a null result at this point throws
            // NullPointerException.
            if (listener == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            View view = this.content;
            // Each checkNotNullExpressionValue throws NullPointerException if the content view or
            // a picker is null, so both pickers must be in the layout.
            Intrinsics.checkNotNullExpressionValue(view, "content");
            NumberPicker numberPicker = (NumberPicker) view.findViewById(ViewIds.numPickerMonth);
            Intrinsics.checkNotNullExpressionValue(numberPicker, "content.numPickerMonth");
            int value = numberPicker.getValue();
            View view2 = this.content;
            Intrinsics.checkNotNullExpressionValue(view2, "content");
            NumberPicker numberPicker2 = (NumberPicker) view2.findViewById(ViewIds.numPickerDay);
            Intrinsics.checkNotNullExpressionValue(numberPicker2, "content.numPickerDay");
            // Values pass through as the pickers hold them, with no range check here.
            listener.onBirthdaySelected(value, numberPicker2.getValue());
        }
    }
}
