/*
 * Drives a two-view swap for CharacterProfileDialog through an animation's lifecycle callbacks,
 * and flips the dialog's face-shown flag as each run begins.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * Flip helper for CharacterProfileDialog. It reveals showView when the animation starts and hides hideView
 * when it ends.
 */
public final class AnimationToggleListener implements Animation.AnimationListener {
    final CharacterProfileDialog owner;
    final View showView;
    final View hideView;

    AnimationToggleListener(CharacterProfileDialog owner, View showView, View hideView) {
        this.owner = owner;
        this.showView = showView;
        this.hideView = hideView;
    }


    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        showView.setVisibility(View.VISIBLE);
        // The flag is inverted rather than set, so each start callback flips it once and two
        // starts restore its earlier value.
        owner.setFaceShown(!owner.isFaceShown());
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hiding waits until the end, so both views stay visible during the transition.
        hideView.setVisibility(View.INVISIBLE);
    }
}
