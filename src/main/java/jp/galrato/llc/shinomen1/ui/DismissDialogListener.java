/*
 * A stateless shared instance that dismisses whichever dialog was clicked; showReturnDialog uses
 * it for its no button.
 */
package jp.galrato.llc.shinomen1.ui;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
