/*
 * Shows a full-screen dialog with a transparent background for a bad ending. showEnding inflates
 * the layout, fills in the ending's title and message, wires the close and retry buttons to caller
 * callbacks, then attaches a banner ad and shows the dialog. The ADG ad view is created once in
 * the constructor and is shared with the dismiss, show and ad listeners through the
 * package-visible adView field. setupAd must run after setContentView, because it looks up the ad
 * container in the inflated layout.
 */
package jp.galrato.llc.shinomen1.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.socdm.d.adgeneration.ADG;

import jp.galrato.llc.shinomen1.R;
import jp.galrato.llc.shinomen1.model.HelpEnding;
import jp.galrato.llc.shinomen1.model.HelpTalkCharacter;

public class BadEndingDialog extends android.support.v7.app.AppCompatDialog {
    /**
     * Package-visible so the companion listener classes can reach the ad view.
     */
    ADG adView;
    private LayoutInflater inflater;
    private TextView titleText;
    private TextView messageText;

    private ImageButton closeButton;

    private ConstraintLayout buttonLayout;

    private ImageButton retryButton;

    private ConstraintLayout adLayout;

    public BadEndingDialog(Context context) {
        super(context, R.style.FullscreenTheme);

        // Guarded because getWindow may return null; a transparent background leaves only the
        // inflated layout visible.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        adView = new ADG(context);
        inflater = LayoutInflater.from(context);
    }

    private void setupAd() {
        adLayout = (ConstraintLayout) findViewById(R.id.ad_layout);
        adView.setLocationId("YOUR_ADG_LOCATION_ID_2");
        adView.setAdFrameSize(ADG.AdFrameSize.SP);

        adView.setAdListener(new BadEndAdListener(this));
        adLayout.addView(adView);
    }

    public final void showEnding(HelpTalkCharacter character, HelpEnding ending, final BadEndingCloseListener closeListener, final BadEndingRetryListener retryListener) {
        View v = inflater.inflate(R.layout.fragment_bad_end_dialog, null);

        setContentView(v);

        Log.d("BadEndingDialog", "エンディングタイトル:" + ending.getEndingTitle());

        titleText = v.findViewById(R.id.bad_end_title_text);
        messageText = v.findViewById(R.id.bad_end_text_view);

        String title;
        title = ending.getEndingTitle();

        String msg;
        msg = ending.getMessage();

        titleText.setText(title);
        messageText.setText(msg);

        closeButton = v.findViewById(R.id.bad_end_dialog_close_button);
        closeButton.setOnClickListener(new BadEndingCloseClickListener(this, closeListener));


        buttonLayout = v.findViewById(R.id.button_layout);
        // With no return message ID, the button row is set to GONE, so it takes no layout space at
        // all.
        if (ending.getReturnMessageID() == null) {
            buttonLayout.setVisibility(View.GONE);
        }


        retryButton = v.findViewById(R.id.bad_end_retry_button);
        retryButton.setOnClickListener(new BadEndingRetryClickListener(this, retryListener));

        // Runs after setContentView because it finds the ad container in the layout that was just
        // set.
        setupAd();

        setOnDismissListener(new BadEndingDismissListener(this));
        setOnShowListener(new BadEndingShowListener(this));

        show();
    }

    public interface BadEndingCloseListener {
        void onClose();

    }

    public interface BadEndingRetryListener {
        void onRetry();
    }
}
