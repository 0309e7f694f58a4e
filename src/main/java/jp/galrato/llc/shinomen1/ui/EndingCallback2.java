package jp.galrato.llc.shinomen1.ui;

import jp.galrato.llc.shinomen1.model.HelpEnding;

class EndingCallback2 implements EndingCallback {
    final ProfileDialog dialog;
    final ProfileDialog.ProfileListener callback;

    @Override
    public void onEnding(HelpEnding ending) {
        // The listener is told before the detail panel shows the ending's title and message.
        this.callback.onShare();
        this.dialog.showEndingDetail(ending.getEndingTitle(), ending.getMessage());
    }

    EndingCallback2(ProfileDialog dialog, ProfileDialog.ProfileListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }
}
