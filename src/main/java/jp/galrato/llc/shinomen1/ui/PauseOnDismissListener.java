package jp.galrato.llc.shinomen1.ui;

import android.content.DialogInterface;

/**
 * Pauses the dialog's ad on dismiss, pairing with StartOnShowListener, which starts it on show.
 */
final class PauseOnDismissListener implements DialogInterface.OnDismissListener {
    final ProfileDialog2 dialog;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ProfileDialog2.getAdView(dialog).pause();
    }

    PauseOnDismissListener(ProfileDialog2 dialog) {
        this.dialog = dialog;
    }
}
