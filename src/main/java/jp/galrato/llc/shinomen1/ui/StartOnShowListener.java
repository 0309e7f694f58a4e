/*
 * When the profile dialog is shown, starts its ad view. It pairs with PauseOnDismissListener.
 */
package jp.galrato.llc.shinomen1.ui;

import android.content.DialogInterface;

final class StartOnShowListener implements DialogInterface.OnShowListener {
    final CharacterProfileDialog dialog;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        CharacterProfileDialog.getAdView(dialog).start();
    }

    StartOnShowListener(CharacterProfileDialog dialog) {
        this.dialog = dialog;
    }
}
