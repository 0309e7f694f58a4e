/*
 * Shows a full-screen dialog for a talk ending. showEnding inflates the happy-end layout, fills in
 * the title and message from the ending, wires the close, friend-list and next buttons to the
 * caller's TalkEndingListener, then attaches an ad and shows the dialog. Whether the next-scenario
 * button or the friend-list button appears depends on whether the ending has a restart message ID.
 * The single ADG ad view built in the constructor is started by the show listener and reused
 * across showEnding calls. The Activity passed in must be a MainActivity.
 */
package jp.galrato.llc.shinomen1.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.socdm.d.adgeneration.ADG;

import jp.galrato.llc.shinomen1.MainActivity;
import jp.galrato.llc.shinomen1.R;
import jp.galrato.llc.shinomen1.model.HelpEnding;
import jp.galrato.llc.shinomen1.model.HelpTalkCharacter;

public class TalkEndingDialog extends android.support.v7.app.AppCompatDialog {
    /**
     * Package-visible so TalkEndingAdListener and AdStartOnShowListener can restart it.
     */
    ADG adView;
    MainActivity activity;
    SharedPreferences preferences;
    private FrameLayout adContainer;

    private LayoutInflater inflater;
    private TextView titleText;
    private TextView messageText;

    private ImageButton closeButton;

    private ImageButton nextButton;

    private ImageButton friendListButton;

    public TalkEndingDialog(Activity a) {
        super(a, R.style.FullscreenTheme);

        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The cast throws ClassCastException unless the dialog is created from a MainActivity.
        activity = (MainActivity) a;
        preferences = PreferenceManager.getDefaultSharedPreferences(a);
        adView = new ADG(a);
        inflater = LayoutInflater.from(a);
    }

    /**
     * is_rewarded picks between the two ad location IDs; showEnding always passes true.
     */
    private void setupAd(boolean is_rewarded) {
        // Looked up in the current content view, so this must follow setContentView.
        adContainer = (FrameLayout) findViewById(R.id.ad_container);

        adView.setLocationId(is_rewarded ? "YOUR_ADG_LOCATION_ID_1" : "YOUR_ADG_LOCATION_ID_2");
        adView.setAdFrameSize(ADG.AdFrameSize.SP);

        adView.setAdListener(new TalkEndingAdListener(this));
        // A second showEnding inflates a new layout; the ad leaves the earlier one's container.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adContainer.addView(adView);
    }


    public final void showEnding(HelpTalkCharacter character, HelpEnding ending, final TalkEndingListener closeListener) {
        View v = inflater.inflate(R.layout.fragment_happy_end_dialog, null);

        setContentView(v);

        Log.d("TalkEndingDialog", "エンディングタイトル:" + ending.getEndingTitle());

        this.titleText = v.findViewById(R.id.happy_end_title_text);
        this.messageText = v.findViewById(R.id.happy_end_text_view);

        int id = ending.getEndingID();

        String title;
        String msg;

        title = ending.getEndingTitle();

        msg = ending.getMessage();

        this.titleText.setText(title);
        this.messageText.setText(msg);

        this.closeButton = v.findViewById(R.id.happy_end_dialog_close_button);
        closeButton.setOnClickListener(new TalkEndingCloseListener(this, closeListener));

        this.friendListButton = v.findViewById(R.id.happy_end_friend_list_button);
        friendListButton.setOnClickListener(new TalkEndingFriendListListener(this, closeListener));

        this.nextButton = v.findViewById(R.id.access_next_scenario_button);
        nextButton.setOnClickListener(new EndingClickListener(this, ending, closeListener));

        //再開メッセージがあるときだけ「次へ」を表示し、フレンド一覧ボタンを隠す
        if (ending.getRestartMessageID() != null) {
            friendListButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);

        } else {
            friendListButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
        }

        // Called after setContentView so the ad container lookup finds the newly inflated layout.
        setupAd(true);

        // Registered on every showEnding call, replacing any listeners set earlier.
        setOnDismissListener(new DismissPauseListener(this));
        setOnShowListener(new AdStartOnShowListener(this));

        show();
    }

    @Override
    public void onBackPressed() {
        Log.d("TalkEndingDialog", "[TalkEndingDialog] Pressed back button.");
        super.onBackPressed();
    }

    /**
     * Callbacks supplied by the caller; close and friend-list taps reach them through the listener
     * classes built in showEnding.
     */
    public interface TalkEndingListener {

        void onClose();

        void onFriendList();

        void onAdVisibilityChanged(boolean isAdVisible);
    }

}
