/*
 * TimerTask that, when fired, passes the character ID, group character ID and read time captured
 * at construction to the fragment's onReadTimerFired.
 */
package jp.galrato.llc.shinomen1.ui;

import java.util.TimerTask;

class ScheduledUpdateTask extends TimerTask {
    final Integer charId;
    final Integer groupCharId;
    final ChatRoomFragment fragment;
    final Integer readTime;

    ScheduledUpdateTask(ChatRoomFragment fragment, Integer charId, Integer groupCharId, Integer readTime) {
        super();
        this.fragment = fragment;
        this.charId = charId;
        this.groupCharId = groupCharId;
        this.readTime = readTime;
    }

    @Override
    public void run() {
        // java.util.Timer runs tasks on its own background thread, so the fragment method is
        // entered off the main thread.
        fragment.onReadTimerFired(charId, groupCharId, readTime);
    }
}
