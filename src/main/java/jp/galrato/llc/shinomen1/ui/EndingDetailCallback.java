/*
 * Handles the choice of an ending in the profile dialog: it calls the listener's onShare, then
 * shows that ending's title and message in the detail view.
 */
package jp.galrato.llc.shinomen1.ui;

import jp.galrato.llc.shinomen1.model.HelpEnding;

class EndingDetailCallback implements EndingCallback {
    final ProfileDialog dialog;
    final ProfileDialog.ProfileListener listener;

    @Override
    public void onEnding(HelpEnding ending) {
        this.listener.onShare();
        this.dialog.showEndingDetail(ending.getEndingTitle(), ending.getMessage());
    }

    EndingDetailCallback(ProfileDialog dialog, ProfileDialog.ProfileListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }
}
