/*
 * A full-screen dialog that, on showIndicator, inflates the indicator layout, sets it as content
 * and shows itself. The constructor casts the given Activity to MainActivity, so the dialog must
 * be built from a MainActivity. Each showIndicator call inflates a fresh view and replaces the
 * previous content.
 */
package jp.galrato.llc.shinomen1.ui;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import jp.galrato.llc.shinomen1.MainActivity;
import jp.galrato.llc.shinomen1.R;

public final class IndicatorDialog extends android.support.v7.app.AppCompatDialog {
    public static final Companion Companion = new Companion();
    private final LayoutInflater inflater;
    private MainActivity activity;
    private View view;

    public IndicatorDialog(Activity activity) {
        super(activity, R.style.FullScreenDialogStyle);
        Log.v("IndicatorDialog", "init");
        this.inflater = LayoutInflater.from(activity);
        this.activity = (MainActivity) activity;
    }

    public final void showIndicator() {
        Log.i("IndicatorDialog", "showDialog");
        this.view = this.inflater.inflate(R.layout.fragment_indicator_dialog, null);
        setContentView(this.view);
        show();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
