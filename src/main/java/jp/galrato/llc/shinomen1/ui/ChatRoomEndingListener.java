/*
 * Reacts to the talk-ending dialog of a chat room: closing refreshes the room's data, choosing the
 * friend list reports the end of the talk through endOfTalkListener, and ad visibility changes do
 * nothing.
 */
package jp.galrato.llc.shinomen1.ui;

class ChatRoomEndingListener implements TalkEndingDialog.TalkEndingListener {
    private final ChatRoomFragment chatRoom;

    ChatRoomEndingListener(ChatRoomFragment chatRoomFragment) {
        this.chatRoom = chatRoomFragment;
    }

    @Override
    public void onClose() {
        chatRoom.refreshData();
    }

    @Override
    public void onAdVisibilityChanged(boolean visible) {

    }

    @Override
    public void onFriendList() {
        chatRoom.endOfTalkListener.onEndOfTalk();
    }
}
