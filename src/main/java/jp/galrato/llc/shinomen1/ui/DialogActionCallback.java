package jp.galrato.llc.shinomen1.ui;

class DialogActionCallback implements BadEndingDialog.BadEndingCloseListener {
    private final ChatRoomFragment chatRoom;

    DialogActionCallback(ChatRoomFragment chatRoomFragment) {
        this.chatRoom = chatRoomFragment;
    }

    /**
     * Closing the bad-ending dialog has no effect in this room.
     */
    @Override
    public void onClose() {
    }
}
