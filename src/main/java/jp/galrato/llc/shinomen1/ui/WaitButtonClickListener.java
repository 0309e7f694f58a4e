/*
 * Click listener that asks the chat room fragment to show its wait-flag dialog on each tap.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

class WaitButtonClickListener implements View.OnClickListener {
    private final ChatRoomFragment chatRoom;

    WaitButtonClickListener(ChatRoomFragment chatRoomFragment) {
        this.chatRoom = chatRoomFragment;
    }

    @Override
    public void onClick(View view) {
        chatRoom.showWaitFlagDialog();
    }
}
