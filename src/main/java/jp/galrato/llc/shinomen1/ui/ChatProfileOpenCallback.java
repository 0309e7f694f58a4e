/*
 * Index callback for a chat room that, whatever position is selected, opens the profile of the
 * fragment's current talkCharacter.
 */
package jp.galrato.llc.shinomen1.ui;

class ChatProfileOpenCallback implements IndexSelectListener {
    final ChatRoomFragment owner;

    ChatProfileOpenCallback(ChatRoomFragment owner) {
        this.owner = owner;
    }

    public void onIndexSelected(int position) {
        owner.characterListener.onShowCharacterProfile(owner.talkCharacter);
    }
}
