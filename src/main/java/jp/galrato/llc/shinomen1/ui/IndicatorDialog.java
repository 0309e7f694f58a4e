package jp.galrato.llc.shinomen1.ui;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import jp.galrato.llc.shinomen1.MainActivity;
import jp.galrato.llc.shinomen1.R;

/**
 * Full-screen dialog showing the indicator layout. The activity passed in must be a MainActivity.
 */
public final class IndicatorDialog extends android.support.v7.app.AppCompatDialog {
    public static final Companion Companion = new Companion();
    private final LayoutInflater inflater;
    private MainActivity activity;
    private View view;

    public IndicatorDialog(Activity activity2) {
        super(activity2, R.style.FullScreenDialogStyle);
        Log.v("IndicatorDialog", "init");
        LayoutInflater from = LayoutInflater.from(activity2);
        this.inflater = from;
        // This cast throws ClassCastException for any other Activity type.
        this.activity = (MainActivity) activity2;
    }

    public final void showIndicator() {
        Log.i("IndicatorDialog", "showDialog");
        LayoutInflater layoutInflater = this.inflater;
        // A fresh view is inflated on every call and replaces any earlier content. With a null
        // root, the XML root's layout params are not applied.
        View inflate = layoutInflater.inflate(R.layout.fragment_indicator_dialog, null);
        this.view = inflate;
        View view2 = this.view;
        setContentView(view2);
        show();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
