/*
 * Stateless dialog-button handler that only dismisses the dialog, so the one shared instance
 * serves any dialog and button.
 */
package jp.galrato.llc.shinomen1;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener
{
    public final static DismissDialogListener	instance	= new DismissDialogListener();

    @Override
    public final void onClick( DialogInterface dialog, int which )
    {
        dialog.dismiss();
    }
}
