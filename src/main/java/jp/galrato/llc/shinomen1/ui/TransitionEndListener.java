/*
 * Updates the chat room's gauge image when a transition ends, using the child index given to the
 * constructor; the other four callbacks do nothing.
 */
package jp.galrato.llc.shinomen1.ui;

import android.support.transition.Transition;

class TransitionEndListener implements Transition.TransitionListener {
    private final ChatRoomFragment chatRoom;
    private final int index;

    TransitionEndListener(ChatRoomFragment chatRoomFragment, int childIndex) {
        this.chatRoom = chatRoomFragment;
        this.index = childIndex;
    }

    /**
     * These empty overrides are needed because TransitionListener declares all five callbacks.
     */
    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        // Only this callback acts. It passes the index fixed at construction.
        chatRoom.setGaugeImage(index);
    }
}
