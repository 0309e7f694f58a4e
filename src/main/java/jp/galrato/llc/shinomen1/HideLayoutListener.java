package jp.galrato.llc.shinomen1;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.constraint.ConstraintLayout;
import android.view.View;

/**
 * Hides the answer overlay once its fade-out ends; the next answer shows it again.
 */
class HideLayoutListener extends AnimatorListenerAdapter {
    final ConstraintLayout layout;

    HideLayoutListener(MainActivity activity, ConstraintLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.setVisibility(View.GONE);
    }
}
