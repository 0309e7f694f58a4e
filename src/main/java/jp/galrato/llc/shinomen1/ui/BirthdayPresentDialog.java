/*
 * Full-screen dialog that plays a reveal animation of three box images and reports when it
 * finishes. showAnimated inflates the layout, looks up the three ImageViews, hides them by zeroing
 * their alpha, shows the dialog and then runs one AnimatorSet that fades each box in and out in
 * turn. A BoxAnimatorListener wraps the caller's callback so that it runs when the whole set ends.
 * The inflater is taken from the activity once in the constructor and reused on each call.
 */
package jp.galrato.llc.shinomen1.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import jp.galrato.llc.shinomen1.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BirthdayPresentDialog extends android.support.v7.app.AppCompatDialog {
    public interface OnBoxAnimationEndListener {
        void onBoxAnimationEnd();
    }

    private static String TAG;

    private final LayoutInflater inflater;

    static {
        TAG = "BirthdayPresentDialog";
    }

    /**
     * The box views are looked up on each showAnimated call after setContentView, so they stay
     * null until the first call.
     */
    private ImageView firstBox;
    private ImageView secondBox;
    private ImageView thirdBox;

    public static final Companion Companion = new Companion(null);

    public BirthdayPresentDialog(Activity activity) {
        super(activity, R.style.FullScreenDialogStyle);
        Intrinsics.checkNotNullParameter(activity, "activity");
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "LayoutInflater.from(activity)");
        this.inflater = layoutInflater;
    }

    public final void showAnimated(OnBoxAnimationEndListener onBoxAnimationEndListener) {
        Intrinsics.checkNotNullParameter(onBoxAnimationEndListener, "onBoxAnimationEndListener");
        Log.v(TAG, "showDialog");
        final LayoutInflater inflater = this.inflater;
        View inflate = inflater.inflate(R.layout.transparent_dialog, null);
        Log.v(TAG, "showDialog before");
        setContentView(inflate);
        // findViewById only finds these ids after setContentView, so the lookups must come after
        // it; a missing id leaves the field null and the checks below throw NullPointerException.
        this.firstBox = (ImageView) findViewById(R.id.boxImageView1);
        this.secondBox = (ImageView) findViewById(R.id.boxImageView2);
        this.thirdBox = (ImageView) findViewById(R.id.boxImageView3);
        ImageView imageView = this.firstBox;
        if (imageView == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Alpha is zeroed before show() so the boxes do not appear at full opacity before their
        // fade-in starts.
        imageView.setAlpha(0.0F);
        ImageView imageView2 = this.secondBox;
        if (imageView2 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        imageView2.setAlpha(0.0F);
        ImageView imageView3 = this.thirdBox;
        if (imageView3 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        imageView3.setAlpha(0.0F);
        show();
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator duration = ObjectAnimator.ofFloat(this.firstBox, "alpha", new float[]{0.0F, 1.0F})
                .setDuration(1500);
        ObjectAnimator duration2 = ObjectAnimator.ofFloat(this.firstBox, "alpha", new float[]{1.0F, 0.0F})
                .setDuration(500);
        ObjectAnimator duration3 = ObjectAnimator.ofFloat(this.secondBox, "alpha", new float[]{0.0F, 1.0F})
                .setDuration(1500);
        ObjectAnimator duration4 = ObjectAnimator.ofFloat(this.secondBox, "alpha", new float[]{1.0F, 0.0F})
                .setDuration(500);
        ObjectAnimator duration5 = ObjectAnimator.ofFloat(this.thirdBox, "alpha", new float[]{0.0F, 1.0F})
                .setDuration(1500);
        ObjectAnimator duration6 = ObjectAnimator.ofFloat(this.thirdBox, "alpha", new float[]{1.0F, 0.0F})
                .setDuration(500);
        // Runs the six fades strictly one after another: each box takes 1500 ms to appear and 500
        // ms to vanish, so the whole sequence lasts 3 × 2000 = 6000 ms before the end callback
        // fires.
        animatorSet.playSequentially(duration, duration2, duration3, duration4, duration5, duration6);
        animatorSet.addListener(new BoxAnimatorListener(onBoxAnimationEndListener));
        animatorSet.start();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
