package jp.galrato.llc.shinomen1.ui;

class TransitionEndListener implements a.b.f.E.c_2 {
    private final ChatRoomFragment chatRoom;
    private final int index;

    TransitionEndListener(ChatRoomFragment chatRoomFragment, int childIndex) {
        this.chatRoom = chatRoomFragment;
        this.index = childIndex;
    }

    @Override
    public void a(a.b.f.E transition) {
    }

    @Override
    public void b(a.b.f.E transition) {
    }

    @Override
    public void c(a.b.f.E transition) {
    }

    @Override
    public void d(a.b.f.E transition) {
        // Only this callback of the four acts. It passes the index fixed at construction.
        ChatRoomFragment.access$200(chatRoom, index);
    }
}
