/*
 * Shows a full-screen help layout on a transparent window; tapping the content closes it, and the
 * back key does not.
 */
package jp.galrato.llc.shinomen1.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import jp.galrato.llc.shinomen1.R;

public class HelpDialog extends android.support.v7.app.AppCompatDialog {
    private LayoutInflater inflater;

    public HelpDialog(Context context) {
        super(context, R.style.FullscreenTheme);

        // getWindow can return null, so the background is set only when a window exists.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        inflater = LayoutInflater.from(context);
    }

    public final void showHelp() {
        // Each call inflates a fresh view with no parent, and setContentView replaces any earlier
        // content.
        View view = inflater.inflate(R.layout.fragment_help_dialog, null);
        setContentView(view);

        view.setOnClickListener(new DismissClickListener(this));
        show();
    }

    /** 端末のBackキーでは閉じないようにする */
    @Override
    public void onBackPressed() {
        // super is not called, so the back key leaves the dialog open.
        Log.d("HelpDialog", "[HelpDialog] Pressed back button.");
    }
}
