/*
 * Bad-ending close callback for a chat room whose onClose has an empty body, so closing that
 * dialog triggers nothing here.
 */
package jp.galrato.llc.shinomen1.ui;

class ChatRoomBadEndingCloseListener implements BadEndingDialog.BadEndingCloseListener {
    private final ChatRoomFragment chatRoom;

    ChatRoomBadEndingCloseListener(ChatRoomFragment chatRoomFragment) {
        this.chatRoom = chatRoomFragment;
    }

    @Override
    public void onClose() {
    }
}
