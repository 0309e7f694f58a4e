/*
 * Full-screen profile dialog showing the user's name, total score, summed favorite points, ending
 * tallies, a list of favored characters and an ad. showProfile drives the flow: it inflates and
 * binds the layout, sets up the ad, computes ending stats and score from Realm and preferences,
 * then wires buttons and shows the dialog. It ends by starting a background thread running
 * RankingUuidRunnable. Ranking requests go through ApiClient, with separate callback classes for
 * success and failure. The back key first hides an open ending detail, then an open score list,
 * and only then closes the dialog.
 */
package jp.galrato.llc.shinomen1.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.socdm.d.adgeneration.ADG;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import jp.galrato.llc.shinomen1.AppRequestBuilder;
import jp.galrato.llc.shinomen1.GlideApp;
import jp.galrato.llc.shinomen1.R;
import jp.galrato.llc.shinomen1.api.ApiClient;
import jp.galrato.llc.shinomen1.model.HelpEnding;
import jp.galrato.llc.shinomen1.model.HelpTalkCharacter;
import jp.galrato.llc.shinomen1.model.TalkEnding;
import jp.galrato.llc.shinomen1.notification.UserPrefs;

public class ProfileDialog extends android.support.v7.app.AppCompatDialog {

    LayoutInflater inflater = null;
    ADG adView = null;
    /**
     * Default shared preferences, read for the user name, the movie ad count and the
     * past-number-one flag.
     */
    SharedPreferences prefs;

    private View myProfileLayout;
    View scoreListLayout;

    /**
     * onBackPressed hides this layout and scoreListLayout when visible, checking the detail first.
     */
    RelativeLayout endingDetailLayout;

    public ProfileDialog(Activity activity) {
        super(activity, R.style.FullscreenTheme);
        // 全画面表示の場合は　継承元をFullscreenTheme
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // View構築
        inflater = LayoutInflater.from(activity);

        // The ad view is created with the activity here but placed into its container only by
        // setupAd.
        adView = new ADG(activity);
        adView.setEnableTestMode(true);

        // プリファレンス読み込み
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    }


    //***************************** 開いたエンディング数 **********************************
    TextView endingListHeaderText;
    private ImageView medalImage;
    private TextView happyEndCountText;
    private TextView badEndCountText;

    private ImageButton closeDetailButton;
    private TextView endingDetailTitle;
    private TextView endingDetailText;

    /**
     * Filled by refreshEndingStats, which clears both lists first so repeated calls do not add
     * duplicates.
     */
    ArrayList<HelpEnding> happyEndings = new ArrayList<>();
    ArrayList<HelpEnding> badEndings   = new ArrayList<>();

    /**
     * Must run after setContentView and before refreshEndingStats and setupProfileView, which use
     * the count texts, medal image and detail close button found here.
     */
    private void bindViews(View view) {
        Log.i("ProfileDialog", "viewFindingSetting");
        myProfileLayout    = view.findViewById(R.id.layout_my_profile);
        scoreListLayout    = view.findViewById(R.id.layout_score_list);

        medalImage         = view.findViewById(R.id.image_medal);
        happyEndCountText  = view.findViewById(R.id.text_happy_end);
        badEndCountText    = view.findViewById(R.id.text_bad_end);

        endingListHeaderText = (TextView)view.findViewById(R.id.ending_list_header_text);
        endingDetailLayout    = view.findViewById(R.id.layout_ending_detail);
        closeDetailButton    = view.findViewById(R.id.btn_close_ending_detail);
        endingDetailTitle    = view.findViewById(R.id.ending_detail_title_text);
        endingDetailText     = view.findViewById(R.id.ending_detail_text);
    }

    /*
     * エンディング詳細のタイトルと詳細文をセットして画面に表示する
     */
    void showEndingDetail(String title, String message) {
        Log.i("MyProfileDialog", "title   =" + title);
        Log.i("MyProfileDialog", "message =" + message);
        endingDetailLayout.setVisibility(View.VISIBLE);
        endingDetailTitle.setText(title);
        endingDetailText.setText(message);
    }

    /**
     * Sorts every appeared ending into a happy or bad list in the same way as the friend rows: a
     * found ending with a true happy flag is happy, anything else goes to the bad list. The score
     * is 100 per happy ending, 30 per bad ending and 10 per movie ad, plus favpoint. For example,
     * 2 happy, 3 bad, 1 ad and 50 points give 200 + 90 + 10 + 50 = 350.
     */
    private long refreshEndingStats(long favpoint) {
        // プレイしたエンディングの内訳を取り出す
        // スコアもついでに計算
        long score = 0;
        int movieAdCount = UserPrefs.getMovieAdCount(prefs);
        List<TalkEnding> appearEnding = TalkEnding.getAppearEnding();
        // Every lookup shares one Realm instance, closed by try-with-resources once the loop ends.
        try (Realm realm = Realm.getDefaultInstance()) {
            happyEndings.clear();
            badEndings.clear();
            for (TalkEnding e : appearEnding) {
                // 登場したエンディングの一覧
                HelpEnding ending = HelpEnding.getEndingByID(realm, e.getEndingID(), e.getCharID());
                if (ending != null && ending.getHappyFlag() != null && ending.getHappyFlag()) {
                    happyEndings.add(ending);
                } else {
                    badEndings.add(ending);
                }
            }
        }

        int allBadCount = HelpEnding.getBadEndAllCount(); // N個のバッドエンディング
        int allHappyCount = HelpEnding.getHappyEndAllCount(); // M個のハッピーエンディング

        // Both texts use the same format string, filled as reached count over total count.
        happyEndCountText.setText(String.format(getContext().getString(R.string.profile_setting_end_format)
                , happyEndings.size(), allHappyCount));
        badEndCountText.setText(String.format(getContext().getString(R.string.profile_setting_end_format)
                , badEndings.size(), allBadCount));

        score = happyEndings.size() * 100
                + badEndings.size() * 30
                + movieAdCount * 10;
        score += favpoint;
        return score;
    }

    TextView levelView;

    private TextView profileNameView;
    private TextView scoreView;
    private TextView favPointView;
    private RecyclerView favCharsList;

    /**
     * プロフィールのアイコンをGlideで読み込む．
     */
    private void loadProfileIcon() {
        // The bundled drawable goes through Glide so it can be cropped to a circle like the friend
        // icons.
        AppRequestBuilder<Drawable> request = GlideApp.with(getContext())
                .load(getContext().getResources().getDrawable(R.drawable.user));
        request.circleCrop();
        // profileIconView must be assigned before this call; setupProfileView does that on the
        // line just before it.
        request.into(profileIconView);
    }

    /**
     * プロフィール画面の各表示とボタンを設定して表示する．
     */
    private void setupProfileView(Context context, String username, long score, long favpoint,
                                  final ProfileListener listener) {
        Log.i("ProfileDialog", "setProfileView");
        profileNameView = findViewById(R.id.profile_name);
        profileNameView.setText(username);
        levelView = findViewById(R.id.profile_level);
        scoreView = findViewById(R.id.text_score);
        scoreView.setText(context.getString(R.string.profile_total_score_format, score));
        favPointView = findViewById(R.id.profile_fav_point);
        favPointView.setText(context.getString(R.string.profile_total_fav_point_format, favpoint));

        setupFriendList();
        profileIconView = findViewById(R.id.profile_icon_bg);
        loadProfileIcon();

        boolean pastNumberOne = UserPrefs.isPastNumberOne(prefs);
        // INVISIBLE rather than GONE keeps the medal's space in the layout when it is hidden.
        medalImage.setVisibility(pastNumberOne ? View.VISIBLE : View.INVISIBLE);

        shareButton = findViewById(R.id.btn_profile_share);
        shareButton.setOnClickListener(new ProfileShareClickListener(this, listener));

        settingsButton = findViewById(R.id.btn_profile_settings);
        settingsButton.setOnClickListener(new ProfileSettingsClickListener(this, listener));

        closeButton = findViewById(R.id.btn_close_bt);
        closeButton.setOnClickListener(new DialogDismissClickListener(this, listener));

        happyEndButton = findViewById(R.id.btn_happy_end);
        happyEndButton.setOnClickListener(new HappyEndListClickListener(this, listener));

        badEndButton = findViewById(R.id.btn_bad_end);
        badEndButton.setOnClickListener(new BadEndListClickListener(this, listener));

        closeScoreButton = findViewById(R.id.btn_close_socre_bt);
        closeScoreButton.setOnClickListener(new HideViewClickListener(this, listener));

        closeDetailButton.setOnClickListener(new EndingDetailCloseListener(this, listener));

        show();
    }

    /**
     * The adapter receives the Realm results for every HelpTalkCharacter. The divider is added
     * only when getOwnerActivity returns an activity; its orientation is read from a throwaway
     * LinearLayoutManager, which defaults to vertical.
     */
    private void setupFriendList() {
        Log.i("ProfileDialog", "setFriendsList");
        favCharsList = findViewById(R.id.list_fav_charas);
        favCharsList.setLayoutManager(new LinearLayoutManager(getContext()));
        try (Realm realm = Realm.getDefaultInstance()) {
            FriendPointsAdapter adapter = new FriendPointsAdapter(
                    realm.where(HelpTalkCharacter.class).findAll());
            favCharsList.setAdapter(adapter);
        }

        Activity activity = getOwnerActivity();
        if (activity != null) {
            DividerItemDecoration divider = new DividerItemDecoration(
                    activity,
                    new LinearLayoutManager(activity).getOrientation());
            favCharsList.addItemDecoration(divider);
        }
    }

    /**
     * ランキング情報をリクエストする．Called once the score was saved for this uuid.
     */
    void requestRanking(final String uuid) {
       // A new ApiClient is built per call; the request and both listeners are set before execute,
       // and the response goes to RankingResponseCallback with this dialog.
       ApiClient client = new ApiClient();
       client.requestRanking(uuid);
       client.setErrorListener(new RankingFailureCallback(this));
       client.setResponseListener(new RankingResponseCallback(this));
       client.execute();
    }

    /**
     * resid is a string resource id resolved through the dialog's context; when an exception is
     * given, it is logged with its stack trace.
     */
    void logRankingError(int resid, Exception exception) {
            if (exception != null) {
                Log.w("ProfileDialog", String.format("[RANKING] Exception: %s", getContext().getString(resid)), exception);
            } else {
                Log.w("ProfileDialog", String.format("[RANKING] %s", getContext().getString(resid)));
            }
    }

    /**
     * Sends uuid, username and score to be saved. The update callback also receives the
     * uuid.
     */
    final void updateRanking(final String uuid, final String userName, final long score) {
        // Same order as requestRanking: request, error listener, response listener, then execute.
        ApiClient client = new ApiClient();
        client.requestSaveRanking(uuid, userName, score);
        client.setErrorListener(new RankingUpdateFailureCallback(this));
        client.setResponseListener(new RankingUpdateCallback(this, uuid));
        client.execute();
    }

    private RecyclerView endingList; //エンディングのリスト
    /**
     * Gives the ending list a new adapter over the given endings; row taps go to
     * EndingDetailCallback with this dialog and the listener. A divider is added only when an
     * owner activity exists.
     */
    void setupEndingList(ArrayList<HelpEnding> endings, final ProfileListener listener) {
        endingList = findViewById(R.id.list_ending);
        endingList.setLayoutManager(new LinearLayoutManager(getContext()));
        EndingListAdapter adapter = new EndingListAdapter(endings, new EndingDetailCallback(this, listener));
        endingList.setAdapter(adapter);
        Activity activity = getOwnerActivity();
        if (activity != null) {
            DividerItemDecoration divider = new DividerItemDecoration(
                    activity,
                    new LinearLayoutManager(activity).getOrientation());
            endingList.addItemDecoration(divider);
        }
    }

    private FrameLayout adContainer;
    /**
     * Sets the ad view's location id, a free frame of 320 by 180 and a ProfileAdListener, then
     * adds it to ad_container in the current layout.
     */
    private void setupAd() {
        adContainer = (FrameLayout) findViewById(R.id.ad_container);
        adView.setLocationId("YOUR_ADG_LOCATION_ID");
        adView.setAdFrameSize(ADG.AdFrameSize.FREE.setSize(320, 180));
        adView.setAdListener(new ProfileAdListener(this));
        adContainer.addView(adView);
    }

    /**
     * Callbacks for share, settings and close, handed to the button click classes in
     * setupProfileView.
     */
    public interface ProfileListener {
        void onShare();

        void onSettings();

        void onClose();
    }

    private ImageView profileIconView;

    /**
     * Does nothing until setupProfileView has found the name view.
     */
    public void setProfileName(String name) {
        if (profileNameView != null) {
            profileNameView.setText(name);
        }
    }

    private ImageButton shareButton;
    private ImageButton settingsButton;
    private ImageButton closeButton;
    private ImageButton closeScoreButton;
    private ImageButton happyEndButton;
    private ImageButton badEndButton;

    /**
     * Order matters: setContentView, then bindViews, then stats and view setup, since each later
     * step reads views found earlier. The score and favorite points computed here are both shown
     * and passed to RankingUuidRunnable on a new thread. A NullPointerException in these steps is
     * caught and printed, so the dialog is shown only if setupProfileView reaches its end.
     */
    public final void showProfile(ProfileListener listener) {
        View v = inflater.inflate(R.layout.fragment_my_profile_dialog, null);
        setContentView(v);
        bindViews(v);
        setupAd();

        setOnDismissListener(new ProfileDismissListener(this));
        setOnShowListener(new ProfileDialogShowListener(this));
        try {
            String username = UserPrefs.getUserName(prefs);
            long favpoint = HelpTalkCharacter.getSumFavoritePoint();
            long score = refreshEndingStats(favpoint);
            setupProfileView(inflater.getContext(), username, score, favpoint, listener);
            Thread rankingThread = new Thread(new RankingUuidRunnable(this, username, score));
            rankingThread.start();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        Log.d("ProfileDialog", "Pressed back button.");
        // Both layouts come from bindViews, so this relies on showProfile having run before back
        // is pressed.
        if (endingDetailLayout.getVisibility() == View.VISIBLE) {
            endingDetailLayout.setVisibility(View.GONE);
            return;
        }
        if (scoreListLayout.getVisibility() == View.VISIBLE) {
            scoreListLayout.setVisibility(View.GONE);
            return;
        }

        super.onBackPressed();
    }
}
