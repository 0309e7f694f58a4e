/*
 * Scrolls the fragment's message list to its last item; with zero items the position passed is -1.
 */
package jp.galrato.llc.shinomen1.ui;

class RefreshTask implements Runnable {
    final ChatRoomFragment fragment;

    RefreshTask(ChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.messageRecyclerView.scrollToPosition(this.fragment.messageAdapter.getItemCount() - 1);
    }
}
