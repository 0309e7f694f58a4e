/*
 * Lets a pinch zoom the image: every touch event goes to a ScaleGestureDetector, which calls
 * onScale with each step's factor and focus point, and the view multiplies that factor into its
 * running scale and moves its pivot to the focus.
 */
package jp.galrato.llc.shinomen1.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image of the zoom screen: a pinch scales it between its fitted size and four times that, around
 * the pinch's centre.
 */
public class ScaleAnimationImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {
    private final ScaleGestureDetector detector;
    private float scale = 1f;

    public ScaleAnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Returning true keeps the later events of the gesture coming to this view.
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector gesture) {
        // Clamp example: scale 3.5 times factor 1.5 gives 5.25, stored as 4; scale 1 times factor
        // 0.8 gives 0.8, stored as 1.
        scale = Math.max(1f, Math.min(scale * gesture.getScaleFactor(), 4f));
        setPivotX(gesture.getFocusX());
        setPivotY(gesture.getFocusY());
        setScaleX(scale);
        setScaleY(scale);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector gesture) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector gesture) {
    }
}
