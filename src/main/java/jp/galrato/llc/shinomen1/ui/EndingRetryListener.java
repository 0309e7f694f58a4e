/*
 * Retry action for a bad ending in the chat room: passes the ending's return message id to the
 * fragment's talk character, then has the fragment refresh its data.
 */
package jp.galrato.llc.shinomen1.ui;

import jp.galrato.llc.shinomen1.model.HelpEnding;

class EndingRetryListener implements BadEndingDialog.BadEndingRetryListener {
    final ChatRoomFragment fragment;
    final HelpEnding ending;

    EndingRetryListener(ChatRoomFragment fragment, HelpEnding ending) {
        this.fragment = fragment;
        this.ending = ending;
    }

    @Override
    public void onRetry() {
        fragment.talkCharacter.retryReturn(ending.getReturnMessageID());
        fragment.refreshData();
    }
}
