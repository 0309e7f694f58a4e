/*
 * Click handler that passes the owning chat room fragment's current talk character to that
 * fragment's wait listener as the selected character.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

class ClockButtonClickListener implements View.OnClickListener{
    final ChatRoomFragment owner;

    ClockButtonClickListener(ChatRoomFragment owner){
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        owner.chatWaitListener.onCharacterSelected(owner.talkCharacter);
    }
}
