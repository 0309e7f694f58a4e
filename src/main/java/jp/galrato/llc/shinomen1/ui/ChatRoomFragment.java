/*
 * A chat-room screen for one conversation character, chosen by the "arg_character_id" argument and
 * loaded from Realm. onAttach requires the host to implement six listener interfaces, onCreate
 * opens the preferences and Realm, and onCreateView binds the views, builds a message adapter over
 * at most the newest 100 history rows, and draws the background and level gauge. refreshData, run
 * on resume and after every answer, updates the action buttons, marks messages read, auto-advances
 * messages whose first answer is "[##next]" and restarts the read timers. Choosing an answer goes
 * through selectAnswer, which stores history, flags, points or an ending, then schedules read
 * times for the reply. In onDetach the timers are cancelled and the listeners cleared; onDestroy
 * closes Realm.
 */
package jp.galrato.llc.shinomen1.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.transition.ChangeBounds;
import android.support.transition.Scene;
import android.support.transition.Transition;
import android.support.transition.TransitionManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import jp.galrato.llc.shinomen1.AppConfig;
import jp.galrato.llc.shinomen1.AppRequestBuilder;
import jp.galrato.llc.shinomen1.GlideApp;
import jp.galrato.llc.shinomen1.MainActivity;
import jp.galrato.llc.shinomen1.R;
import jp.galrato.llc.shinomen1.model.HelpEnding;
import jp.galrato.llc.shinomen1.model.HelpHistory;
import jp.galrato.llc.shinomen1.model.HelpMessage;
import jp.galrato.llc.shinomen1.model.HelpReadHistory;
import jp.galrato.llc.shinomen1.model.HelpTalkCharacter;
import jp.galrato.llc.shinomen1.model.TalkEnding;
import jp.galrato.llc.shinomen1.model.TalkFlag;
import jp.galrato.llc.shinomen1.model.User;
import jp.galrato.llc.shinomen1.notification.AppUtils;
import jp.galrato.llc.shinomen1.notification.NotificationScheduler;
import jp.galrato.llc.shinomen1.notification.TalkCommon;
import jp.galrato.llc.shinomen1.notification.UserPrefs;

public class ChatRoomFragment extends Fragment {

    public int defaultDelay = 10000;

    private SharedPreferences preferences;

    /**
     * Character whose conversation is shown, loaded in onCreateView or onResume; when it stays
     * null the view is left bare, and most methods below assume it is set.
     */
    HelpTalkCharacter talkCharacter;

    /**
     * Created once in setupMessageAdapter and never replaced; selectAnswer sets its answerSelected
     * field to true.
     */
    ChatAdapter messageAdapter;

    RecyclerView messageRecyclerView;

    private TextView levelText;

    private TextView levelShadowText;

    private ImageView gaugeImage;
    /**
     * Layout holding the guideline_phone_progress guideline whose percent is moved by
     * updateLevelDisplay and animateGauge to draw the progress bar.
     */
    private ConstraintLayout mobileDisplayLayout;

    /**
     * レベルと進捗率（0-100）
     */
    private Pair<Integer, Float> levelPair;

    TextView percentText;

    private ImageView backgroundImage;

    /**
     * 回答エリア展開フラグ
     */
    boolean answerOpen = false;

    /**
     * 回答エリア非表示フラグ
     */
    boolean answerLayoutClosed;

    /**
     * 回答エリア。コンテナ。
     */
    View answerLayout;

    private ImageButton waitButton;

    private ImageButton clockButton;

    private ImageButton answerButton;


    /**
     * One Timer per read time that was still in the future when startReadTimers ran; re-created in
     * onCreateView and cancelled in cancelReadTimers.
     */
    private List<Timer> readTimers = new ArrayList<>();

    /**
     * This and the other listener fields are assigned from the host in onAttach and set to null in
     * onDetach, so they hold values only while the fragment is attached.
     */
    CharacterSelectListener characterListener;

    OnEndOfTalkListener endOfTalkListener;

    OnCharacterSelectedListener chatWaitListener;

    private MessageSoundListener soundListener;

    OnWaitFlagDialogListener waitFlagListener;

    private MessageAnswerCallback selectAnswerListener;

    /**
     * Opened in onCreate and closed in onDestroy; used for the history query and the ending
     * lookups.
     */
    private Realm realm;

    /**
     * Plays the open or close animation on the answer container. The item animations are handed to
     * ViewAnimationListener; only when closing are they also started here, so the answers leave
     * together with the container. answerLayoutClosed records the resulting state.
     */
    void animateAnswerLayout(Context context, boolean isOpen) {

        // A close request while already closed is ignored so the out animation is not replayed;
        // open requests always run.
        if (answerLayoutClosed && !isOpen) {
            return;
        }

        Animation animLayout;

        Animation anim_1;
        Animation anim_2;
        Animation anim_3;

        if (isOpen) {

            animLayout = AnimationUtils.loadAnimation(context, R.anim.answer_layout_in);

            anim_1 = AnimationUtils.loadAnimation(context, R.anim.answer_item_in1);
            anim_2 = AnimationUtils.loadAnimation(context, R.anim.answer_item_in2);
            anim_3 = AnimationUtils.loadAnimation(context, R.anim.answer_item_in3);

        } else {

            animLayout = AnimationUtils.loadAnimation(context, R.anim.answer_layout_out);

            anim_1 = AnimationUtils.loadAnimation(context, R.anim.answer_item_out1);
            anim_2 = AnimationUtils.loadAnimation(context, R.anim.answer_item_out2);
            anim_3 = AnimationUtils.loadAnimation(context, R.anim.answer_item_out3);
        }

        animLayout.setAnimationListener(new ViewAnimationListener(this, isOpen, anim_1, anim_2, anim_3));
        answerLayout.startAnimation(animLayout);

        // The flag changes as soon as the animation starts, so a second call made before it ends
        // already sees the new state.
        answerButton.setSelected(isOpen);
        answerLayoutClosed = !isOpen;

        if (isOpen) {
            return;
        }
        // 閉じる時は各回答をすぐにアニメーションさせる
        showWithAnimation(answer1Text, anim_1);
        showWithAnimation(answer2Text, anim_2);
        showWithAnimation(answer3Text, anim_3);
    }

    /**
     * Answers without text are disabled in openAnswers, so this check keeps them hidden instead of
     * fading them in empty.
     */
    void showWithAnimation(View view, Animation anim) {
        if (!view.isEnabled()) {
            return;
        }

        anim.setAnimationListener(new FadeAnimationListener(this, view));
        view.setVisibility(View.VISIBLE);
        view.startAnimation(anim);
    }

    TextView answer1Text;

    TextView answer2Text;

    TextView answer3Text;

    /**
     * Each click listener gets this fragment and the message being answered; openAnswers calls
     * this again for every new message.
     */
    private void bindAnswerButtons(final HelpMessage mes) {
        answer1Text.setOnClickListener(new Answer1ClickListener(this, mes));
        answer2Text.setOnClickListener(new Answer2ClickListener(this, mes));
        answer3Text.setOnClickListener(new Answer3ClickListener(this,  mes));
    }

    /**
     * 回答後の処理
     */
    void selectAnswer(HelpMessage h, AppConfig.TripleStep answerType) {

        // Runs after the player picks answer 1, 2 or 3 of message h: stores the answer, applies
        // its flag and points or its ending, writes the read times of the reply, then refreshes
        // the screen.
        Log.i("ChatRoomFragment", "selectedAnswer");

        // The answer details (next message, point, answer text, interval) come from the chosen
        // answer and the current favorite point.
        HelpMessage.AnswerInfo answerInfo = h.getAnswerInfoWithChangeFlagAndPoint(h, answerType, talkCharacter.getFavoritePoint());

        // The returned history id ties the read-history rows written below to this answer.
        Integer assignedId = HelpHistory.addAnswer(talkCharacter.getCharID(), answerInfo.getAnswer());
        Log.v("ChatRoomFragment", "ヒストリーID " + assignedId);

        // A null flag means the chosen answer sets no flag, and the flag steps are skipped.
        String flag = null;
        switch (answerType)
        {
            case One:
                flag = h.getAnswer1Flag();
                break;
            case Two:
                flag = h.getAnswer2Flag();
                break;
            case Three:
                flag = h.getAnswer3Flag();
                break;
        }

        if (flag != null) {
            TalkFlag.flagAddOrUpdate(talkCharacter.getCharID(), flag, true);
            HelpTalkCharacter.flagCheckAndUpdate();
        }

        // Captured before the points change so animateGauge can run the bar from the old percent
        // to the new one.
        int oldPercent = levelPair.second.intValue();

        // getEndingFlag returns a Boolean, so null counts as no ending. The ending path updates
        // ending status, the clear counter, the level display and the ending record, but does not
        // animate the gauge or call the host.
        if (h.getEndingFlag() != null && h.getEndingFlag()) {

            talkCharacter.updateEndingStatus(answerInfo.getNext(), answerInfo.getPoint());
            HelpTalkCharacter.createAppearCharacterClear();

            UserPrefs.incrementCountClear(preferences);

            levelPair = TalkCommon.getLevelProgress((float) talkCharacter.getFavoritePoint().intValue());
            updateLevelDisplay();

            TalkEnding.appearEndingAdd(talkCharacter.getCharID(), answerInfo.getNext());

        } else {

            messageAdapter.answerSelected = true;

            // update point and action
            talkCharacter.updateAnswerStatus(
                    answerInfo.getNext(),
                    answerInfo.getPoint(),
                    answerInfo.getAnswer(),
                    answerInfo.getInterval(),
                    0);

            // Recomputes levelPair from the new favorite point and animates from oldPercent to the
            // new value.
            animateGauge(oldPercent);

            // Only the non-ending path tells the host about the answer.
            selectAnswerListener.onAnswer(h, answerInfo);
        }

        messageAdapter.answerSelected = true;

        // Comma-separated "a:b" pairs: a is passed as the second argument of
        // addReadTimeOrMessageIdSave, and b is seconds added to the current time. With "1:5", a
        // row for 1 gets a read time five seconds from now.
        String readCharaTimes = "1:5,2:6,3:10,4:10";
        switch (answerType)
        {
            case One:
                readCharaTimes = h.getAnswer1ReadCharaTimes();
                break;
            case Two:
                readCharaTimes = h.getAnswer2ReadCharaTimes();
                break;
            case Three:
                readCharaTimes = h.getAnswer3ReadCharaTimes();
                break;
        }

        // An empty setting falls back to the default list.
        if ("".equals(readCharaTimes)) {
            readCharaTimes = "1:5,2:6,3:10,4:10";  // 設定抜け防衛
        }
        Log.v("ChatRoomFragment", "既読時間は" + readCharaTimes);

        // Every entry must contain a colon between two integers, otherwise split or
        // Integer.valueOf throws and the remaining steps do not run.
        String[] readCharaTimesArray = readCharaTimes.split(",");

        List<IntPair> readCharaTimesPair = new ArrayList<>();
        for (String one: readCharaTimesArray) {
            String[] items = one.split(":");
            IntPair temp = new IntPair();
            temp.first = Integer.valueOf(items[0]);
            temp.second = Integer.valueOf(items[1]);
            readCharaTimesPair.add(temp);
        }

        // One read-history row per pair, each offset from its own fresh Date, so "3:10" lands
        // about ten seconds after the answer.
        for(IntPair i: readCharaTimesPair) {

            Date every_adjusted_at = new Date();
            Log.v("ChatRoomFragment", "現在時刻" + every_adjusted_at);
            Calendar c = Calendar.getInstance();
            c.setTime(every_adjusted_at);
            c.add(Calendar.SECOND, i.second);

            Date everReadTime = c.getTime();
            HelpReadHistory.addReadTimeOrMessageIdSave(talkCharacter.getCharID(), i.first, assignedId, everReadTime, null);

        }

        // Restarts the timers so the rows just written are scheduled. refreshData then starts them
        // again after any auto-advance.
        startReadTimers();

        showEnding();
        playEndingSound();
        refreshData();

    }

    /**
     * Advances past message h as though the given answer had been picked, without writing an
     * answer history row, read times, a gauge animation or a host callback; the last argument to
     * updateAnswerStatus is 1 here, where selectAnswer passes 0.
     */
    private void advanceWithoutAnswer(HelpMessage h, AppConfig.TripleStep tripleStep) {

        HelpMessage.AnswerInfo answerInfo = h.getAnswerInfoWithChangeFlagAndPoint(h, tripleStep, talkCharacter.getFavoritePoint());

        String flag = null;

        switch(tripleStep) {
            case One:
                flag = h.getAnswer1Flag();
                break;
            case Two:
                flag = h.getAnswer2Flag();
                break;
            case Three:
                flag = h.getAnswer3Flag();
                break;
        }

        if (flag != null) {
            TalkFlag.flagAddOrUpdate(talkCharacter.getCharID(), flag, true );  // flag
            HelpTalkCharacter.flagCheckAndUpdate(); // flag
        }

        if (h.getEndingFlag() != null && h.getEndingFlag()) {

            talkCharacter.updateEndingStatus(answerInfo.getNext(), answerInfo.getPoint());

            HelpTalkCharacter.createAppearCharacterClear();

            UserPrefs.incrementCountClear(preferences);

            levelPair = TalkCommon.getLevelProgress((float) talkCharacter.getFavoritePoint().intValue());
            updateLevelDisplay();

            TalkEnding.appearEndingAdd(talkCharacter.getCharID(), answerInfo.getNext());

        } else {

            talkCharacter.updateAnswerStatus(
                    answerInfo.getNext(),
                    answerInfo.getPoint(),
                    answerInfo.getAnswer(),
                    answerInfo.getInterval(),
                    1);
        }

        // Keeps the newest message visible after the automatic step.
        messageRecyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);

        showEnding();
        playEndingSound();
        // refreshData calls runSpecialTag again, so if the new last message is also a "[##next]"
        // message it is advanced in turn.
        refreshData();
    }

    /**
     * 新規インスタンス生成
     * @param character_id 人物ID
     * @return インスタンス
     */
    public static ChatRoomFragment newInstance(int character_id) {
        ChatRoomFragment fragment = new ChatRoomFragment();
        Bundle args = new Bundle();
        // onCreateView and onResume read the character id back from this key.
        args.putInt("arg_character_id", character_id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Animated counterpart of updateLevelDisplay: sets the level texts, moves the progress
     * guideline, and lets PercentInterpolator run between oldPercent and the new percent.
     * TransitionEndListener receives the new level.
     */
    private void animateGauge(final int oldPercent) {

        levelPair = TalkCommon.getLevelProgress((float) talkCharacter.getFavoritePoint().intValue());

        ConstraintSet constraintSet;
        int newLevel = levelPair.first;
        int newPercent = levelPair.second.intValue();

        levelText.setText(String.valueOf(newLevel));
        levelShadowText.setText(String.valueOf(newLevel));

        constraintSet = new ConstraintSet();
        constraintSet.clone(mobileDisplayLayout);

        constraintSet.setGuidelinePercent(R.id.guideline_phone_progress, progressRatio(newPercent));

        Transition transition = new ChangeBounds();
        transition.setInterpolator(new PercentInterpolator(this, newPercent, oldPercent));

        transition.addListener(new TransitionEndListener(this, newLevel));

        // The scene must be entered with the transition before the constraints are applied, so the
        // guideline move is captured and animated rather than jumping.
        TransitionManager.go(new Scene(mobileDisplayLayout), transition);
        constraintSet.applyTo(mobileDisplayLayout);
    }

    /**
     * Maps progress 0-100 to a guideline fraction of (95 - 0.95 * percent) / 100: 0 gives 0.95, 50
     * gives 0.475 and 100 gives 0.0, so the guideline moves toward 0 as progress grows.
     */
    private float progressRatio(int progressPercent) {

        float ratioLimit = 95;

        float ratio = ratioLimit - (0.95f * progressPercent);
        return ratio / 100;
    }

    /**
     * Update gauge image.
     * @param gaugeLevel ゲージ数 1～10
     */
    void setGaugeImage(int gaugeLevel) {

        // Levels 1 to 9 each get their own drawable; every other value, including 0, negatives and
        // anything above 9, uses the level 10 image.
        int drawableId = 0;
        switch (gaugeLevel) {
            case 1:
                drawableId = R.drawable.gauge_lv01;
                break;
            case 2:
                drawableId = R.drawable.gauge_lv02;
                break;
            case 3:
                drawableId = R.drawable.gauge_lv03;
                break;
            case 4:
                drawableId = R.drawable.gauge_lv04;
                break;
            case 5:
                drawableId = R.drawable.gauge_lv05;
                break;
            case 6:
                drawableId = R.drawable.gauge_lv06;
                break;
            case 7:
                drawableId = R.drawable.gauge_lv07;
                break;
            case 8:
                drawableId = R.drawable.gauge_lv08;
                break;
            case 9:
                drawableId = R.drawable.gauge_lv09;
                break;
            default:
                drawableId = R.drawable.gauge_lv10;
                break;
        }


        gaugeImage.setImageResource(drawableId);

    }


    /**
     * Loads the character's background bytes through Glide with center crop, falls back to the
     * sample image when there are none, then shows the level, marks the message-list description
     * as seen, records the first visit and shows any ending.
     */
    private void setupBackground(View view) {
        byte[] backgroundData = talkCharacter.getCharacter().dataTalkBackground();
        if (backgroundData != null) {
            try {
                AppRequestBuilder<Drawable> request = GlideApp.with(getContext()).load(backgroundData);
                request.centerCrop();
                request.into(backgroundImage);
            } catch (NullPointerException e) {
                // If loading throws a NullPointerException the background view is hidden rather
                // than left partly set.
                backgroundImage.setVisibility(View.GONE);
            }
        } else {
            backgroundImage.setImageResource(R.drawable.talk_background_sample);
        }

        levelPair = TalkCommon.getLevelProgress((float) talkCharacter.getFavoritePoint().intValue());
        updateLevelDisplay();

        // The description preference is only written the first time.
        if (!UserPrefs.isMessageListDescription(preferences)) {
            UserPrefs.setMessageListDescription(preferences);
        }

        markCharacterSeen();
        showEnding();
    }

    /**
     * Builds the adapter over this character's history for the current sex value, sorted by
     * historyID. Past 100 rows it queries again from the historyID of the 100th newest row; with
     * 250 rows that is the row at index 150. An adapter already present is kept.
     */
    private void setupMessageAdapter() {

        RealmQuery<HelpHistory> query = realm.where(HelpHistory.class);
        query.equalTo("charID", talkCharacter.getCharID());
        query.equalTo("sex", Integer.valueOf(User.sexRawValue()));
        query.sort("historyID");

        RealmResults<HelpHistory> allItems = query.findAll();

        int resultCount = allItems.size();
        if (resultCount <= 100) {
            if (messageAdapter == null) {
                messageAdapter = new ChatAdapter(getContext(), talkCharacter.getCharacter(), allItems, new ChatProfileOpenCallback(this), HelpHistory.getLastID(realm, talkCharacter.getCharID()), false);
            }

        } else {
            // 直近100件のみ表示する
            int startIndex = allItems.get(resultCount - 100).getHistoryID();

            // The second query keeps the same filters and adds the lower historyID bound, so rows
            // from that id onward are shown.
            query = realm.where(HelpHistory.class);
            query.equalTo("charID", talkCharacter.getCharID());
            query.equalTo("sex", Integer.valueOf(User.sexRawValue()));
            query.sort("historyID");
            query.greaterThanOrEqualTo("historyID", startIndex);
            allItems = query.findAll();

            if (messageAdapter == null) {

                messageAdapter = new ChatAdapter(getContext(), talkCharacter.getCharacter(), allItems, new RecentChatProfileOpenCallback(this), HelpHistory.getLastID(realm, talkCharacter.getCharID()), false);
            }
        }

        // Called only from onCreateView, which reads messageAdapter right after this returns.
        Log.i("ChatRoomFragment", "adapter count =" + messageAdapter.getItemCount());
    }

    /**
     * Cancels running timers, then checks each pending read-history row of this character: a
     * future read time gets a Timer for the remaining milliseconds, and a passed one is marked
     * read at once. A read time 3 seconds ahead gives a delay of about 3000 ms.
     */
    private void startReadTimers() {

        cancelReadTimers();

        List<HelpReadHistory> results = HelpReadHistory.readTimerGet(talkCharacter.getCharID());
        for(HelpReadHistory h: results) {
            // The current time is taken for each row, so time spent in the loop does not shorten
            // later delays.
            long now = new Date().getTime();

            long timeLeft =  h.getReadTime().getTime() - now;

            if (timeLeft > 0) {
                Log.v("ChatRoomFragment", "既読時間まで" + timeLeft + "ミリ秒");
                Log.i("ChatRoomFragment", "既読タイマー起動");

                final Timer timer = new Timer();

                Integer charId = h.getCharID();
                Integer groupCharId = h.getGroupCharID();
                Integer historyId = h.getHistoryID();

                Log.v("ChatRoomFragment", "charID = " + charId + " : groupCharID = " + groupCharId + " : historyID = " + historyId);
                // ScheduledUpdateTask receives the same three ids that onReadTimerFired takes.
                timer.schedule(new ScheduledUpdateTask(this, charId, groupCharId, historyId), timeLeft);
                readTimers.add(timer);

            } else {
                Log.v("ChatRoomFragment", "既読時間過ぎている");
                HelpReadHistory.messageRead(h.getCharID(), h.getGroupCharID(), h.getHistoryID());
            }
        }
    }


    /**
     * Exactly one of the three action buttons is visible at a time; showAnswerButton and
     * showWaitButton follow the same pattern.
     */
    private void showClockButton() {
        answerButton.setVisibility(View.GONE);
        clockButton.setVisibility(View.VISIBLE);
        waitButton.setVisibility(View.GONE);
    }

    private void showAnswerButton() {
        answerButton.setVisibility(View.VISIBLE);
        clockButton.setVisibility(View.GONE);
        waitButton.setVisibility(View.GONE);
    }

    /**
     * Chooses the action button. A pending last message shows the answer button. Otherwise a next
     * message whose appear flag is not yet held shows the wait button, and a next message without
     * clock-off shows the clock button. Every other case shows the answer button.
     */
    private void updateButtons() {

        // The answer button starts greyed out and unclickable; it is re-enabled only when the
        // pending last message exists in the message table.
        answerButton.setClickable(false);
        answerButton.setColorFilter(0xaa808080);

        // Check if require wait or action to answer.
        if (talkCharacter.getLastMessageID() != null) {
            showAnswerButton();

            HelpMessage h = HelpMessage.getMessageByID(talkCharacter.getLastMessageID(), talkCharacter.getCharID());
            if (h != null) {
                answerButton.setClickable(true);
                answerButton.setColorFilter(null);
            }

        } else if (talkCharacter.getNextMessageID() != null) {

            HelpMessage helpMessage = HelpMessage.getMessageByID(talkCharacter.getNextMessageID(), talkCharacter.getCharID());
            if (helpMessage != null) {

                // A null clock-off value counts as false, so the clock is shown.
                Boolean clockOffFlag = helpMessage.getClockOffFlag();  // 時計を表示しない

                if (helpMessage.getAppearFlag() != null) {
                    Boolean clearFlag = TalkFlag.flagGet(helpMessage.getAppearFlag());
                    if (!clearFlag) {
                        // フラグを持っていなかったら
                        showWaitButton();
                        return;

                    } else {
                        if (clockOffFlag == null || !clockOffFlag) {
                            showClockButton();
                            return;
                        }
                    }
                } else {
                    // 時計OFFの設定値を適用
                    if (clockOffFlag == null || !clockOffFlag) {
                        showClockButton();
                        return;
                    }
                }
            }

            // Reached when the next message is missing or has clock-off set; the answer button
            // stays greyed because this branch never re-enables it.
            showAnswerButton();

        } else {
            showAnswerButton();
        }
    }

    /**
     * If the pending message's first answer is the "[##next]" tag, it is taken automatically as
     * answer 1 with no player input.
     */
    private void runSpecialTag() {

        Log.i("ChatRoomFragment", "executeSpecialTagFromLastMessage");

        if (talkCharacter.getLastMessageID() != null) {

            Log.i("ChatRoomFragment", "LastMessageID " + talkCharacter.getLastMessageID());
            HelpMessage h = HelpMessage.getMessageByID(talkCharacter.getLastMessageID(), talkCharacter.getCharID());
            if (h != null && "[##next]".equals(h.getAnswer1())) {
                Log.i("ChatRoomFragment", "next発見 ");
                advanceWithoutAnswer(h, AppConfig.TripleStep.One);
            }
        }

        Log.i("ChatRoomFragment", "executeSpecialTagFromLastMessage--end--");
    }

    /**
     * Plays the ending sound only when sound is on and the character's ending id resolves to an
     * ending: "cp05" for a happy ending, "tw005" otherwise.
     */
    private void playEndingSound() {

        if(!UserPrefs.isSound(preferences)) {
            return;
        }

        if (talkCharacter.getEndingID() == null) {
            return;
        }

        HelpEnding h = HelpEnding.getEndingByID(realm, talkCharacter.getEndingID(), talkCharacter.getCharID());
        if (h == null) {
            return;
        }

        boolean isGood = h.getHappyFlag();

        int soundResourceId = 0;
        try {
            if (isGood) {
                soundResourceId = AppUtils.getSoundResourceId("cp05", getActivity());
            } else {
                soundResourceId = AppUtils.getSoundResourceId("tw005", getActivity());
            }
        } catch (IOException e) {
            // On an IOException the resource id stays 0 and is still passed on to
            // playMessageSound.
            e.printStackTrace();
        }

        playMessageSound(soundResourceId);

    }

    /**
     * Sets up the answers of the last message and animates the answer area.
     */
    final void openAnswers() {
        // Fills the three answer views from the pending message and toggles the answer area. With
        // no pending message or character id, or a message missing from the table, it closes the
        // area and calls the host with two nulls.
        Log.v("ChatRoomFragment", "setAnswerOpen");

        answerOpen = false;

        if (talkCharacter.getLastMessageID() == null || talkCharacter.getCharID() == null) {
            animateAnswerLayout(getContext(), false);
            selectAnswerListener.onAnswer(null, null);
            return;
        }

        HelpMessage helpMessage = HelpMessage.getMessageByID(talkCharacter.getLastMessageID(), talkCharacter.getCharID());
        // A pending message missing from the message table is handled as no pending message.
        if (helpMessage == null) {
            animateAnswerLayout(getContext(), false);
            selectAnswerListener.onAnswer(null, null);
            return;
        }

        Log.e("ChatRoomFragment", "[ANSWER]" + helpMessage.getAnswer1() + "(" + helpMessage.getAnswer1Flag() + ")");
        if (helpMessage.getAnswer1() != null) {
            answer1Text.setText(helpMessage.getAnswer1());
            answer1Text.setEnabled(true);
        } else {
            // Missing answers are hidden and disabled; enabled answers are made visible later by
            // showWithAnimation.
            answer1Text.setVisibility(View.GONE);
            answer1Text.setEnabled(false);
        }

        if (helpMessage.getAnswer2() != null) {
            answer2Text.setText(helpMessage.getAnswer2());
            answer2Text.setEnabled(true);

        } else {
            answer2Text.setVisibility(View.GONE);
            answer2Text.setEnabled(false);
        }

        if (helpMessage.getAnswer3() != null) {
            answer3Text.setText(helpMessage.getAnswer3());
            answer3Text.setEnabled(true);

        } else {
            answer3Text.setVisibility(View.GONE);
            answer3Text.setEnabled(false);
        }

        bindAnswerButtons(helpMessage);

        // Passing answerLayoutClosed as isOpen makes this a toggle: a closed area opens, an open
        // one closes.
        animateAnswerLayout(getContext(), answerLayoutClosed);
    }

    /**
     * Shows levelPair without animation: level texts, percent text, guideline and gauge image. A
     * progress of 40 shows "40%" and puts the guideline at 0.57.
     */
    private void updateLevelDisplay() {

        int level = levelPair.first;
        int progressPercent = levelPair.second.intValue();

        // Level setting
        levelText.setText(String.valueOf(level));
        levelShadowText.setText(String.valueOf(level));
        percentText.setText(String.format("%s%%", progressPercent));

        float ratio = progressRatio(progressPercent);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mobileDisplayLayout);

        constraintSet.setGuidelinePercent(R.id.guideline_phone_progress, ratio);

        // The delayed transition makes the constraint change below animate smoothly instead of
        // jumping.
        TransitionManager.beginDelayedTransition(mobileDisplayLayout);
        constraintSet.applyTo(mobileDisplayLayout);

        setGaugeImage(level);
    }

    /**
     * Shows the dialog for the character's current ending, if any. A happy ending opens
     * TalkEndingDialog; any other opens BadEndingDialog with a retry listener holding the ending.
     * It is called on setup too, so reopening a finished conversation shows the ending again.
     */
    private void showEnding() {

        if (talkCharacter.getEndingID() == null) {
            return;
        }

        HelpEnding ending = HelpEnding.getEndingByID(realm, talkCharacter.getEndingID(), talkCharacter.getCharID());
        if (ending == null) {
            return;
        }

        if (ending.getHappyFlag()) {
            new TalkEndingDialog(getActivity()).showEnding(talkCharacter, ending, new ChatRoomEndingListener(this));
        } else {
            new BadEndingDialog(getActivity()).showEnding(talkCharacter, ending, new ChatRoomBadEndingCloseListener(this), new EndingRetryListener(this, ending) );
        }
    }

    /**
     * Stores the character id in the preference list of visited characters the first time the room
     * opens, then tells the host. If no listener is set, the id is still saved but nobody is told.
     */
    private void markCharacterSeen() {
        ArrayList<Integer> initialIds = UserPrefs.getInitialProfileIds(preferences);
        int charID = talkCharacter.getCharID();
        if (initialIds.contains(charID)) {
            // 訪問済みキャラクター
            return;
        }

        initialIds.add(charID);
        UserPrefs.setInitialProfileIds(preferences, initialIds);
        // 変更通知、初登場カウンタリフレッシュ
        if (characterListener == null) {
            return;
        }

        characterListener.onShowCharacterProfile(talkCharacter);
    }

    /**
     * Entries stay in the list after cancellation; calling cancel on an already cancelled Timer
     * has no further effect.
     */
    private void cancelReadTimers() {
        // 既存のタイマーをクリアする
        for(Timer t : readTimers) {
            if (t != null)
                t.cancel();
        }
    }

    private void showWaitButton() {
        answerButton.setVisibility(View.GONE);
        clockButton.setVisibility(View.GONE);
        waitButton.setVisibility(View.VISIBLE);

    }

    /**
     * Closes the Realm opened in onCreate, once the fragment is being destroyed.
     */
    @Override
    public void onDestroy() {
        Log.d("ChatRoomFragment", "onDestroy");
        // Realmのインスタンスを解放する
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }

    /**
     * Cancels the read timers so none fires after the host is gone, then updates the notification
     * with a null character id before dropping every listener reference.
     */
    @Override
    public void onDetach() {
        Log.v("ChatRoomFragment", "onDetach");
        super.onDetach();

        // 既存のタイマーをクリアする
        cancelReadTimers();

        NotificationScheduler.setNotification(getContext(), HelpTalkCharacter.getUnreadCount(), null);

        characterListener = null;
        selectAnswerListener = null;
        chatWaitListener = null;
        endOfTalkListener = null;
        soundListener = null;
        waitFlagListener = null;
    }

    /**
     * Loads the character again if onCreateView could not, returns if there is still no data, then
     * refreshes and updates the unread counts. The host must be a MainActivity because of the
     * cast.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.v("ChatRoomFragment", "onResume");

        if (talkCharacter == null && getArguments() != null) {
            talkCharacter = HelpTalkCharacter.getTalkCharacterByID(getArguments().getInt("arg_character_id"));
        }
        // Without character data the view is bare, with nothing to refresh.
        if (talkCharacter == null) {
            return;
        }

        refreshData();

        MainActivity activity = (MainActivity) getActivity();
        activity.updateUnreadCount();

        Integer charID = talkCharacter.getCharID();
        NotificationScheduler.setNotification(getContext(), HelpTalkCharacter.getUnreadCount(), charID);
    }

    /**
     * Without character data only the inflated layout is returned and the view fields stay null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_chat_room, container, false);

        if (getArguments() != null) {
            int characterId = getArguments().getInt("arg_character_id");
            talkCharacter = HelpTalkCharacter.getTalkCharacterByID(characterId);

            MainActivity activity = (MainActivity) getActivity();
            Log.i("ChatRoomFragment", "キャラクターID取得" + characterId);
            if (talkCharacter != null) {
                Log.i("ChatRoomFragment", talkCharacter.getName());
                activity.onSilentEvent(talkCharacter.getName(), "chatRoom");
            }
        }

        if (talkCharacter == null) {
            Log.w("ChatRoomFragment", "Not found character data.");

            return rootView;
        }

        levelText = rootView.findViewById(R.id.text_level);
        levelShadowText = rootView.findViewById(R.id.text_level_shadow);
        percentText = rootView.findViewById(R.id.text_percent);

        gaugeImage = rootView.findViewById(R.id.chat_room_mobile_progress);
        mobileDisplayLayout = rootView.findViewById(R.id.layout_mobile_display);

        answerLayout = rootView.findViewById(R.id.layout_answer);
        answer1Text = rootView.findViewById(R.id.text_answer_1);
        answer2Text = rootView.findViewById(R.id.text_answer_2);
        answer3Text = rootView.findViewById(R.id.text_answer_3);
        // The starting open state comes from the layout's own visibility of the answer area.
        answerLayoutClosed = answerLayout.getVisibility() != View.VISIBLE;

        readTimers = new ArrayList<>();

        // Needs the Realm opened in onCreate; the adapter must exist before it is set on the
        // RecyclerView below.
        setupMessageAdapter();
        Log.i("ChatRoomFragment", "adapter count = " + messageAdapter.getItemCount());

        messageRecyclerView = rootView.findViewById(R.id.chat_room_message);
        messageRecyclerView.setAdapter(messageAdapter);

        waitButton = rootView.findViewById(R.id.chat_select_wait_button);
        waitButton.setOnClickListener(new WaitButtonClickListener(this));

        clockButton = rootView.findViewById(R.id.chat_select_clock_button);
        clockButton.setOnClickListener(new ClockButtonClickListener(this));

        answerButton = rootView.findViewById(R.id.chat_select_answer_button);
        answerButton.setOnClickListener(new AnswerButtonClickListener(this));

        backgroundImage = rootView.findViewById(R.id.image_chat_bg);
        // Runs last because it needs the level views, the layout and the preferences set up above.
        setupBackground(rootView);

        return rootView;
    }

    /**
     * The host must implement all six listener interfaces, otherwise a RuntimeException is thrown.
     * It is also cast to MainActivity to read selectedCharId for the notification.
     */
    @Override
    public void onAttach(Context context) {
        Log.v("ChatRoomFragment", "onAttach");
        super.onAttach(context);

        if (context instanceof CharacterSelectListener) {
            characterListener = (CharacterSelectListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnClickCharacterListener");
        }

        if (context instanceof MessageAnswerCallback) {
            selectAnswerListener = (MessageAnswerCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnSelectAnswerListener");
        }

        if (context instanceof OnCharacterSelectedListener) {
            chatWaitListener = (OnCharacterSelectedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnClickChatWaitListener");
        }

        if (context instanceof OnEndOfTalkListener) {
            endOfTalkListener = (OnEndOfTalkListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnEndOfTalkListener");
        }

        if (context instanceof MessageSoundListener) {
            soundListener = (MessageSoundListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement MessageSoundListener");
        }

        if (context instanceof OnWaitFlagDialogListener) {
            waitFlagListener = (OnWaitFlagDialogListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnWaitFlagDialogListener");
        }

        MainActivity activity = (MainActivity) getActivity();
        NotificationScheduler.setNotification(getContext(), HelpTalkCharacter.getUnreadCount(), Integer.valueOf(activity.selectedCharId));
    }

    /**
     * Marks one message as read, then posts ShowReadCountTask to the UI thread, so this method can
     * be called from a Timer thread.
     */
    public void onReadTimerFired(Integer charId,  Integer groupCharId, Integer historyId) {

        Log.v("ChatRoomFragment", "既読タイマー発動。テーブル更新 historyID = " + historyId);
        HelpReadHistory.messageRead(charId, groupCharId, historyId);

        getActivity().runOnUiThread(new ShowReadCountTask(ChatRoomFragment.this));
    }

    /**
     * Preferences and Realm are obtained here, before onCreateView uses them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        realm = Realm.getDefaultInstance();
    }

    /**
     * Forwards to the host's sound listener, which is only set while attached.
     */
    public void playMessageSound(int id) {
        soundListener.playMessageSound(id);
    }

    /**
     * Posting RefreshTask to the RecyclerView runs it after the current layout pass.
     */
    public void scrollToBottom() {
        Log.i("Chat", "listViewScrollDown count  " + messageAdapter.getItemCount());

        messageRecyclerView.post(new RefreshTask(ChatRoomFragment.this));
    }

    /**
     * Refresh message logs and buttons.
     */
    public void refreshData() {
        // The order matters: character data is updated first, then buttons, read state and
        // notification, then the scroll. runSpecialTag may advance, which calls this method again,
        // and the read timers start last.
        Log.v("ChatRoomFragment", "updateData");

        HelpTalkCharacter.updateTalkCharacter();

        updateButtons();

        talkCharacter.readMessage();

        Integer charID = talkCharacter.getCharID();
        NotificationScheduler.setNotification(getContext(), HelpTalkCharacter.getUnreadCount(), charID);

        scrollToBottom();

        runSpecialTag();

        startReadTimers();
    }

    public void showWaitFlagDialog() {
        Log.i("Chat", "waitFlagButtonTap ");
        // WaitFlagListenerRelay receives this fragment so the dialog's result can reach it.
        new WaitFlagDialog(getActivity()).showWaitFlag(new
                WaitFlagListenerRelay(this )
        );
    }

}
