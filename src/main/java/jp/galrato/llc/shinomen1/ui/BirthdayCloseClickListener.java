/*
 * Sends any click on its view to the birthday card dialog, which then shows its return dialog.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

final class BirthdayCloseClickListener implements android.view.View.OnClickListener {
    final BirthdayCardDialog owner;

    BirthdayCloseClickListener(BirthdayCardDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        owner.showReturnDialog();
    }
}
