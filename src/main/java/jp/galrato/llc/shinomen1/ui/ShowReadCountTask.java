/*
 * Makes the chat room's messageAdapter rebind its rows through notifyDataSetChanged, so the shown
 * read counts refresh; post it to the UI thread.
 */
package jp.galrato.llc.shinomen1.ui;

import android.util.Log;

/**
 * 既読数表示処理
 */
class ShowReadCountTask implements Runnable {
    private final ChatRoomFragment chatRoom;

    ShowReadCountTask(ChatRoomFragment chatRoomFragment) {
        this.chatRoom = chatRoomFragment;
    }

    @Override
    public void run() {
        Log.v("既読", "既読数を表示");
        chatRoom.messageAdapter.notifyDataSetChanged();
    }
}
