/*
 * Animator listener that passes only an animation's end to a box-animation callback; start, cancel
 * and repeat do nothing.
 */
package jp.galrato.llc.shinomen1.ui;

import android.animation.Animator;

public final class BoxAnimatorListener implements Animator.AnimatorListener {

    final BirthdayPresentDialog.OnBoxAnimationEndListener listener;

    BoxAnimatorListener(BirthdayPresentDialog.OnBoxAnimationEndListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Android also calls onAnimationEnd after a cancel, so this runs then too.
        listener.onBoxAnimationEnd();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
