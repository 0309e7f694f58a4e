/*
 * Listens to the animation of the chat room's answer layout. It sets the layout's visibility at
 * both ends, staggers in the three answer texts when showing, and then scrolls the chat to the
 * bottom.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;
import android.view.animation.Animation;

class ViewAnimationListener implements Animation.AnimationListener {
    final ChatRoomFragment fragment;
    final boolean show;
    final Animation firstAnimation;
    final Animation secondAnimation;
    final Animation thirdAnimation;

    @Override
    public void onAnimationEnd(Animation animation) {
        // The final visibility follows the show flag: VISIBLE when opening, GONE when closing.
        this.fragment.answerLayout.setVisibility(this.show ? View.VISIBLE : View.GONE);
        if(this.show) {
            // Each answer text gets its own animation. These run only when opening.
            this.fragment.showWithAnimation(this.fragment.answer1Text, this.firstAnimation);
            this.fragment.showWithAnimation(this.fragment.answer2Text, this.secondAnimation);
            this.fragment.showWithAnimation(this.fragment.answer3Text, this.thirdAnimation);
        }

        // The scroll runs after both opening and closing.
        this.fragment.scrollToBottom();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The layout is made visible at start in both directions, so a hiding animation can be
        // seen until it ends.
        this.fragment.answerLayout.setVisibility(View.VISIBLE);
    }

    ViewAnimationListener(ChatRoomFragment fragment, boolean show, Animation firstAnimation, Animation secondAnimation, Animation thirdAnimation) {
        this.fragment = fragment;
        this.show = show;
        this.firstAnimation = firstAnimation;
        this.secondAnimation = secondAnimation;
        this.thirdAnimation = thirdAnimation;
    }
}
