package jp.galrato.llc.shinomen1.ui;

import java.util.TimerTask;

/**
 * Timer task that passes its three stored values, in order, to onReadTimerFired. It runs on the
 * Timer's thread.
 */
class ScheduledUpdateTask extends TimerTask {
    final Integer first;
    final Integer second;
    final ChatRoomFragment adapter;
    final Integer third;

    ScheduledUpdateTask(ChatRoomFragment adapter, Integer first, Integer second, Integer third) {
        super();
        this.adapter = adapter;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        adapter.onReadTimerFired(first, second, third);
    }
}
