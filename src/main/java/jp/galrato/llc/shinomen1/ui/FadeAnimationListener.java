/*
 * Sets a view's visibility when an animation ends, based on the fragment's answerLayoutClosed
 * flag; the start and repeat callbacks do nothing.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;
import android.view.animation.Animation;

class FadeAnimationListener implements Animation.AnimationListener {
    final ChatRoomFragment fragment;
    final View view;

    FadeAnimationListener(ChatRoomFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The flag is read when the animation ends, not at construction, so a change during the
        // fade still counts: true gives GONE, false gives VISIBLE.
        this.view.setVisibility(this.fragment.answerLayoutClosed ? View.GONE : View.VISIBLE);
    }
}
