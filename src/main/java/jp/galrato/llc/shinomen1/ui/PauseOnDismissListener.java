/*
 * On dialog dismissal, pauses the profile dialog's ad view. It pairs with StartOnShowListener.
 */
package jp.galrato.llc.shinomen1.ui;

import android.content.DialogInterface;

final class PauseOnDismissListener implements DialogInterface.OnDismissListener {
    final CharacterProfileDialog dialog;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        CharacterProfileDialog.getAdView(dialog).pause();
    }

    PauseOnDismissListener(CharacterProfileDialog dialog) {
        this.dialog = dialog;
    }
}
