/*
 * Shows one hint fetched from the server, decides which hint that is, and limits how often a new
 * one may be taken. onCreateView sets up the preferences, the API client and the views, then
 * updateHint requests the saved hint id or draws one. selectHintId makes a priority-weighted
 * random draw over the local Realm hints and rejects any whose flag or character-point condition
 * fails. hintNewGetAndSaveAndShow saves the drawn id and a next-allowed time 30 minutes ahead, and
 * updateButtons compares that time with now to choose between the two get buttons. A
 * CountdownTicker is posted on callbackHandler in onResume and removed in onDestroy.
 */
package jp.galrato.llc.shinomen1.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import jp.galrato.llc.shinomen1.AppConfig;
import jp.galrato.llc.shinomen1.AppRequestBuilder;
import jp.galrato.llc.shinomen1.GlideApp;
import jp.galrato.llc.shinomen1.R;
import jp.galrato.llc.shinomen1.api.ApiClient;
import jp.galrato.llc.shinomen1.model.HelpTalkCharacter;
import jp.galrato.llc.shinomen1.model.Hint;
import jp.galrato.llc.shinomen1.model.HintEntity;
import jp.galrato.llc.shinomen1.model.ResponseHint;
import jp.galrato.llc.shinomen1.model.TalkFlag;
import jp.galrato.llc.shinomen1.notification.UserPrefs;

// API通信してヒント情報を取得し、表示する。
public class HintFragment extends Fragment {
    private static final String TAG = "HintFragment";

    /**
     * Created in onCreateView and reused for every hint request; both listeners are set again
     * before each execute.
     */
    private ApiClient apiRequest;
    Handler uiHandler = new Handler();
    /**
     * Runs the CountdownTicker: onResume removes the earlier one before posting a new one, and
     * onDestroy removes it.
     */
    Handler callbackHandler = new Handler();
    private Runnable hintUpdateRunnable;

    private TextView hintIdView;
    private ImageView hintImageView;
    private TextView hintMessageView;
    private ImageButton getButton;
    private ImageButton getNowButton;
    private ImageView backgroundView;

    /**
     * Default shared preferences, set in onCreateView; they hold the stored hint id and the time a
     * new hint may next be taken.
     */
    SharedPreferences prefs;

    /**
     * The host activity, cast in onAttach and cleared in onDetach.
     */
    HintButtonSoundListener soundListener;


    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        backgroundView.setImageBitmap(null);
        // Stops the ticker so it does not run against a destroyed fragment.
        if (hintUpdateRunnable != null) callbackHandler.removeCallbacks(hintUpdateRunnable);
        Log.i(TAG, "onDestroy--end--");
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        soundListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");

        // Without this removal, resuming twice would leave two tickers queued on the handler.
        if (hintUpdateRunnable != null) callbackHandler.removeCallbacks(hintUpdateRunnable);
        hintUpdateRunnable = new CountdownTicker(this);
        callbackHandler.post(hintUpdateRunnable);

        Log.i(TAG, "onResume--end--");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // prefs and apiRequest must be set before updateHint below, which reads the stored id and
        // sends the request.
        prefs = PreferenceManager.getDefaultSharedPreferences(inflater.getContext());
        apiRequest = new ApiClient();
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_hint, container, false);

        hintIdView = (TextView) rootView.findViewById(R.id.hint_id_text);
        backgroundView = (ImageView) rootView.findViewById(R.id.layout_hint_bg);

        hintImageView = (ImageView) rootView.findViewById(R.id.hint_image);
        hintMessageView = (TextView) rootView.findViewById(R.id.hint_message);
        getButton = (ImageButton) rootView.findViewById(R.id.hint_get_button);
        getNowButton = (ImageButton) rootView.findViewById(R.id.hint_get_now_button);

        // Glideで背景画像を表示
        AppRequestBuilder<Drawable> builder = GlideApp.with(getContext())
                .load(getResources().getDrawable(R.drawable.hint_text_bg));
        // Loads the background at a fixed 450x450 size rather than at the view's measured size.
        builder.override(450, 450);
        builder.into(backgroundView);


        getButton.setOnClickListener(new HintClickListener(this));

        // Shows the current hint as soon as the view is built; the result arrives later through
        // the API callbacks.
        updateHint();

        return rootView;
    }

    /**
     * Shows getButton only when a next date is stored and is not after now. When no date is
     * stored, or the date is still ahead, getNowButton shows instead; for example, next = now + 5
     * minutes gives getNowButton.
     */
    final void updateButtons() {

        Log.i(TAG, "update");
        Date next = UserPrefs.getHintNextDate(prefs); // 次回取得できる日時
        Log.i(TAG, "hintNextDate =" + (next != null ? next.getTime() : null));
        Date now = new Date();
        if (next != null && next.getTime() <= now.getTime()) {
            showGetButton();
        }
        else {
            showGetNowButton();
        }

        Log.i(TAG, "update--end--");
    }


    /**
     * Saving the id and the next time before the request means a later updateHint shows the same
     * hint. It also means updateButtons keeps getButton hidden until the 30 minutes pass.
     */
    final void hintNewGetAndSaveAndShow() {
        Log.i(TAG, "hintNewGetAndStatusSaveAndAppear");

        int newHintId = selectHintId();
        UserPrefs.setHintId(prefs, newHintId);

        Calendar nextUpdateTime = Calendar.getInstance();
        nextUpdateTime.add(Calendar.MINUTE, 30); // 30分後
        UserPrefs.setHintNextDate(prefs, new Date(nextUpdateTime.getTimeInMillis()));

        requestHint(newHintId);

        Log.i(TAG, "hintNewGetAndStatusSaveAndAppear--end--");
    }

    private void updateHint() {
        Log.i(TAG, "updateHint");

        // Reuses the saved id so the same hint reappears. On -1 a new id is drawn but not saved
        // here, so later calls keep drawing until hintNewGetAndSaveAndShow stores one.
        int hintId = UserPrefs.getHintId(prefs);
        if (hintId == -1) hintId = selectHintId();

        requestHint(hintId);

        Log.i(TAG, "updateHint--end--");
    }

    /**
     * Weighted random pick among the hints from the query. Returns -1 if there are none. If no
     * candidate passes checkHintCondition before only priority-0 ones are left, it returns the
     * first candidate's id.
     */
    int selectHintId() {
        Log.i(TAG, "hintIdSelected");

        int selectedHintId = -1;
        int allHintSum = 0;
        ArrayList<HintCandidate> candidates = new ArrayList<>();

        // Candidates copy only id and priority, so they stay usable after try-with-resources
        // closes the Realm.
        try (Realm realm = Realm.getDefaultInstance()) {
            List<Hint> results;

            RealmQuery<Hint> query = realm.where(Hint.class);
            // Hints marked deleted = 1 never become candidates.
            query.notEqualTo("deleted", 1);
            results = query.findAll();

            for (int i = 0; i < results.size(); i++) {
                Hint hint = results.get(i);
                int priority = hint.getPriority();
                candidates.add(new HintCandidate(hint.getId(), priority));
                Log.d(TAG, "[HINTS]id:" + hint.getId() + " val;" + hint.getPoint_value() + " pri:" + hint.getPriority());
            }
            // allHintSum caps the rounds below. Each rejected round removes one candidate, so the
            // list runs out within that many rounds.
            allHintSum = results.size();
        }

        // 候補がなければ無効値を返す
        if (candidates.size() == 0) {
            return selectedHintId;
        }
        // とりあえず候補の最初を返しておく
        selectedHintId = candidates.get(0).hintId;


        for (int j = 0; j < allHintSum; j++) {
            // 候補が選べなかった場合
            if (candidates.size() == 0) {
                break;
            }

            // 選択肢を配列上に展開する
            ArrayList<HintRange> hintRanges = new ArrayList<>();
            int weightSum = 0;
            // Ranges are inclusive and laid end to end in candidate order. Priorities 3, 0, 2 give
            // [0,2], an empty [3,2] and [3,4], with weightSum 5, so the priority-0 hint can never
            // be hit.
            for (int i = 0; i < candidates.size(); i++) {
                int w = candidates.get(i).priority;
                hintRanges.add(new HintRange(candidates.get(i).hintId, w, weightSum, weightSum + w - 1));
                weightSum += w;
            }

            // Candidates left with priority 0 alone can never be drawn, so the draw stops.
            if (weightSum == 0) {
                break;
            }

            // 乱数生成
            int rand = new Random().nextInt(weightSum);

            Log.d(TAG, "[HINTS]RAND:" + rand + " max;" + weightSum);

            int currentMatch = 0;
            int matchIndex = 0;
            boolean rejected = true;
            // hintRanges follows the order of candidates, so matchIndex also indexes candidates
            // for the removal below. With non-negative priorities every rand in 0..weightSum-1
            // falls in some range; rand 4 in the example above hits the third. The Failed log is
            // written for each range passed over before the hit.
            for (int i = 0; i < hintRanges.size(); i++) {
                matchIndex = i;
                int rangeStart = hintRanges.get(i).rangeStart;
                int rangeEnd = hintRanges.get(i).rangeEnd;
                // 乱数の範囲とマッチしたら
                if (rangeStart <= rand && rand <= rangeEnd) {
                    // A drawn hint must also pass its flag and point condition; if it fails, the
                    // round counts as rejected.
                    Pair<Boolean, Integer> r = checkHintCondition(hintRanges.get(i).hintId);
                    currentMatch = r.second;
                    rejected = !r.first;
                    break;
                }
                else {
                    Log.d(TAG, "hintIdSelected: Failed.");
                }
            }
            // 次の条件へ
            if (rejected) {
                // Drops the rejected candidate, so the next round redraws among the rest with a
                // smaller weightSum.
                candidates.remove(matchIndex);
            }
            else {
                // r.second holds the hint id whenever r.first is true.
                selectedHintId = currentMatch;
                break;
            }
        }
        Log.i(TAG, "select hintId = " + selectedHintId);
        Log.i(TAG, "hintIdSelected--end--");

        return selectedHintId;
    }

    /**
     * Returns (true, hintId) when the hint may be shown, otherwise (false, -1). A hint with no
     * entity or no point value is never usable. A flag condition requires the flag to be set, a
     * character id requires that character's favorite value to be at least point_value, and a hint
     * with neither is usable. For example, point_value 10, no flag and favorite 12 give (true,
     * hintId).
     */
    Pair<Boolean, Integer> checkHintCondition(int hintId) {
        Integer matchedHintId = -1;
        boolean usable = false;
        HintEntity h = Hint.getHint(hintId);
        if (h == null) {
            Log.w(TAG, "No hint data found:" + hintId);
            return new Pair<>(usable, matchedHintId);
        }

        if (h.getPoint_value() == null) {
            Log.w(TAG, "Hint point is empty:" + hintId);
            return new Pair<>(usable, matchedHintId);
        }
        else {

            if (h.getFlag_condition() != null) {
                if (h.getPoint_character_id() == null) {
                    Boolean flagGet = TalkFlag.flagGet(h.getFlag_condition());
                    if (flagGet) {
                        usable = true;
                        matchedHintId = hintId;
                    }
                    return new Pair<>(usable, matchedHintId);
                }
                else {
                    Boolean flagGet = TalkFlag.flagGet(h.getFlag_condition());
                    if (flagGet) {
                        int characterPoint = HelpTalkCharacter.favoriteGetbyCharID(h.getPoint_character_id());
                        if (characterPoint >= h.getPoint_value()) {
                            usable = true;
                            matchedHintId = hintId;
                        }
                    }
                    return new Pair<>(usable, matchedHintId);
                }
            }
            else {
                if (h.getPoint_character_id() != null) {
                    int characterPoint = HelpTalkCharacter.favoriteGetbyCharID(h.getPoint_character_id());
                    if (h.getPoint_value() != null) {
                        if (characterPoint >= h.getPoint_value()) {
                            usable = true;
                            matchedHintId = hintId;
                        }
                    }
                    else {
                        usable = true;
                        matchedHintId = hintId;
                    }
                    return new Pair<>(usable, matchedHintId);
                }
                else {
                    usable = true;
                    matchedHintId = hintId;
                    return new Pair<>(usable, matchedHintId);
                }
            }
        }
    }

    private void requestHint(int hintId) {
        Log.i(TAG, "hintViewAppear");

        // Nothing is requested or shown while the fragment is not added, is detached or is being
        // removed.
        if (!isAdded() || isDetached() || isRemoving()) {
            // Fragmentが有効な状態でないとき
            Log.d(TAG, "hintViewAppear(" + hintId + ") Canceled:");

        }
        else {
            Log.d(TAG, "hintViewAppear(" + hintId + "):");

            // The endpoint is AppConfig.apiPath followed by /get_hint/ and the id.
            apiRequest.requestUrl(AppConfig.apiPath + "/get_hint/" + hintId);

            apiRequest.setErrorListener(new HintFailureCallback(this));
            // hintId travels with the response callback alongside this fragment.
            apiRequest.setResponseListener(new HintResponseCallback(this, hintId));
            apiRequest.execute();

            Log.i(TAG, "hintViewAppear--end--");
        }
    }


    /**
     * Sets each view's visibility both ways, so a view does not keep the state of an earlier hint.
     * The image or message view is hidden when the response lacks that part.
     */
    void setHintView(ResponseHint hint, int hintId) {
        Log.i(TAG, "setHintView");

        hintIdView.setText(String.format(getString(R.string.hints_title_format), hintId));

        if (hint.getImage() == null) {
            hintImageView.setVisibility(View.GONE);
        }
        else {
            hintImageView.setVisibility(View.VISIBLE);
            // The image arrives as Base64 text and is decoded to bytes before Glide loads it.
            GlideApp.with(getContext())
                    .load(Base64.decode(hint.getImage(), Base64.DEFAULT))
                    .into(hintImageView);
        }

        if (hint.getMessage() == null || hint.getMessage().isEmpty()) {
            hintMessageView.setVisibility(View.GONE);
        }
        else {
            hintMessageView.setVisibility(View.VISIBLE);

            // メッセージ中の%%name%%をユーザー名に置き換える。
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
            String userName = UserPrefs.getUserName(sp);

            // String.replace swaps every %%name%% occurrence, not just the first.
            String message = hint.getMessage().replace("%%name%%", userName);

            hintMessageView.setText(message);
        }
        Log.i(TAG, "setHintView--end--");
    }

    private void showGetButton() {
        getButton.setVisibility(View.VISIBLE);
        getNowButton.setVisibility(View.GONE);
    }

    private void showGetNowButton() {
        getButton.setVisibility(View.GONE);
        getNowButton.setVisibility(View.VISIBLE);
    }

    /**
     * One candidate's inclusive slice of the draw range; for weight 0, rangeEnd is rangeStart - 1,
     * which no draw can hit.
     */
    private static class HintRange {
        int hintId;
        int weight;
        int rangeStart;
        int rangeEnd;

        public HintRange(int hintId, int weight, int rangeStart, int rangeEnd) {
            this.hintId = hintId;
            this.weight = weight;
            this.rangeStart = rangeStart;
            this.rangeEnd = rangeEnd;
        }
    }

    /**
     * Id and priority copied out of a Realm Hint, so the draw does not touch Realm objects.
     */
    private static class HintCandidate {
        int hintId;
        int priority;

        public HintCandidate(int hintId, int priority) {
            this.hintId = hintId;
            this.priority = priority;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement HintButtonSoundListener, or attaching throws.
        if (context instanceof HintButtonSoundListener) {
            // Kept until onDetach clears it.
            soundListener = (HintButtonSoundListener) context;
        }
        else {
            throw new RuntimeException(context.toString() + " must implement HintButtonSoundListener");
        }
    }
}
