package jp.galrato.llc.shinomen1.ui;

import android.content.DialogInterface;

/**
 * Starts the dialog's ad each time it is shown. PauseOnDismissListener pauses it again.
 */
final class StartOnShowListener implements DialogInterface.OnShowListener {
    final ProfileDialog2 dialog;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        ProfileDialog2.getAdView(dialog).start();
    }

    StartOnShowListener(ProfileDialog2 dialog) {
        this.dialog = dialog;
    }
}
