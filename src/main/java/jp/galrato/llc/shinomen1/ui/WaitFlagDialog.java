/*
 * A full-screen dialog on a transparent window that waits for the user to press a submit button.
 * showWaitFlag builds the content, wires the button to the given callback and shows the dialog.
 * Pressing back only logs, so the back button does not close it.
 */
package jp.galrato.llc.shinomen1.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import jp.galrato.llc.shinomen1.R;

public class WaitFlagDialog extends android.support.v7.app.AppCompatDialog {
    private LayoutInflater inflater;
    private ImageButton submitButton;

    public WaitFlagDialog(Context context) {
        super(context, R.style.FullscreenTheme);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        inflater = LayoutInflater.from(context);
    }

    public final void showWaitFlag(OnWaitFlagDialogListener callback) {
        // Content is inflated anew on each call, so submitButton and its listener refer to the
        // latest view.
        View contentView = inflater.inflate(R.layout.fragment_wait_flag_dialog, null);
        setContentView(contentView);
        submitButton = (ImageButton) contentView.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new WaitFlagSubmitListener(this, callback));
        show();
    }

    /**
     * Does not call the superclass, so pressing back never cancels the dialog.
     */
    @Override
    public void onBackPressed() {
        Log.d("WaitFlagDialog", "[WaitFlagDialog] Pressed back button.");
    }
}
