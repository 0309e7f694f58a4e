/*
 * Keeps animation timing linear by returning input unchanged, and on each frame writes a
 * percentage into the chat room's percentText.
 */
package jp.galrato.llc.shinomen1.ui;

import android.animation.TimeInterpolator;
import android.util.Log;

/**
 * 割合計算用の補間器
 * @param from 始値
 * @param to 終値
 */
class PercentInterpolator implements TimeInterpolator {
    private final ChatRoomFragment chatRoom;
    private final int from;
    private final int to;

    PercentInterpolator(ChatRoomFragment chatRoomFragment, int from, int to) {
        this.chatRoom = chatRoomFragment;
        this.from = from;
        this.to = to;
    }

    @Override
    public float getInterpolation(float input) {
        //線形補間
        int percent = Float.valueOf((from - to) * input + to).intValue();
        Log.e("ChatRoomFragment", "getInterpolation:" + input + "=>" + percent);
        chatRoom.percentText.setText( String.format("%s%%",percent));
        return input;
    }
}
