package jp.galrato.llc.shinomen1;

import jp.galrato.llc.shinomen1.ui.HowtoDialog;
import jp.galrato.llc.shinomen1.ui.OnHowtoCloseListener;

/**
 * Close button of the how-to dialog: plays the button sound and dismisses the dialog, which does
 * not close itself.
 */
class HowtoCloseListener implements OnHowtoCloseListener {
    final MainActivity mainActivity;
    final HowtoDialog dialog;

    HowtoCloseListener(MainActivity activity, HowtoDialog howtoDialog) {
        this.mainActivity = activity;
        this.dialog = howtoDialog;
    }

    @Override
    public void onHowtoClose() {
        mainActivity.playButtonSound();
        dialog.dismiss();
    }
}
