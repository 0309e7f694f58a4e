/*
 * Hosts the app's single screen: five footer buttons each swap one fragment into the main
 * container, and every swap goes through replaceFragment, which first calls updateToolbarForTag to
 * set the title, home-up control, header buttons and banner zone for that fragment's tag. The
 * fragment back stack is the shared navigation state: entry 0 is always the current tab, and
 * onBackPressed rebuilds the toolbar from the entry that will be on top after a pop. Fragments and
 * dialogs call back through the implemented listener interfaces, mostly to play the button sound,
 * open dialogs, share a character or show the animated answer result. A data reload shows an
 * indicator and posts load steps to a handler; each step asks ApiClient for one data set since its
 * stored last-update time and names the state that comes next.
 */
package jp.galrato.llc.shinomen1;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ShareCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.socdm.d.adgeneration.ADG;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import jp.galrato.llc.shinomen1.api.ApiClient;
import jp.galrato.llc.shinomen1.model.HelpCharacter;
import jp.galrato.llc.shinomen1.model.HelpMessage;
import jp.galrato.llc.shinomen1.model.HelpTalkCharacter;
import jp.galrato.llc.shinomen1.model.OnCompleteTransaction;
import jp.galrato.llc.shinomen1.model.OnLoadingTransaction;
import jp.galrato.llc.shinomen1.ui.OnEndOfTalkListener;
import jp.galrato.llc.shinomen1.ui.BbsFragment;
import jp.galrato.llc.shinomen1.ui.BbsWritingFragment;
import jp.galrato.llc.shinomen1.ui.BirthdayCardDialog;
import jp.galrato.llc.shinomen1.ui.CharacterClickListener;
import jp.galrato.llc.shinomen1.ui.CharacterSelectListener;
import jp.galrato.llc.shinomen1.ui.CharacterShareListener;
import jp.galrato.llc.shinomen1.ui.ChatRoomFragment;
import jp.galrato.llc.shinomen1.ui.ChatRoomListFragment;
import jp.galrato.llc.shinomen1.ui.CloseCallback;
import jp.galrato.llc.shinomen1.ui.FriendListCharaBuyDialog;
import jp.galrato.llc.shinomen1.ui.FriendListFragment;
import jp.galrato.llc.shinomen1.ui.HelpDialog;
import jp.galrato.llc.shinomen1.ui.HelpTalkAdDialog;
import jp.galrato.llc.shinomen1.ui.HintFragment;
import jp.galrato.llc.shinomen1.ui.HintGetDialog;
import jp.galrato.llc.shinomen1.ui.HowtoDialog;
import jp.galrato.llc.shinomen1.ui.BirthdayInfo;
import jp.galrato.llc.shinomen1.ui.ImageZoomFragment;
import jp.galrato.llc.shinomen1.ui.IndicatorDialog;
import jp.galrato.llc.shinomen1.ui.OnCompletePostMessageListener;
import jp.galrato.llc.shinomen1.ui.MessageAnswerCallback;
import jp.galrato.llc.shinomen1.ui.OnCharacterSelectedListener;
import jp.galrato.llc.shinomen1.ui.OnClickFriendListCharaBuyListener;
import jp.galrato.llc.shinomen1.ui.OthersFragment;
import jp.galrato.llc.shinomen1.ui.MessageSoundListener;
import jp.galrato.llc.shinomen1.ui.CharacterProfileDialog;
import jp.galrato.llc.shinomen1.ui.EditProfileDialog;
import jp.galrato.llc.shinomen1.ui.ProgressCallback;
import jp.galrato.llc.shinomen1.ui.PurchaseFragment;
import jp.galrato.llc.shinomen1.ui.HintButtonSoundListener;
import jp.galrato.llc.shinomen1.ui.OnWaitFlagDialogListener;
import jp.galrato.llc.shinomen1.ui.EditProfileDialogOpener;
import jp.galrato.llc.shinomen1.ui.TalkCharacterSelectListener;
import jp.galrato.llc.shinomen1.ui.TicketInfoDialog;
import jp.galrato.llc.shinomen1.ui.OnClickFriendListRetryListener;
import jp.galrato.llc.shinomen1.ui.OnClickProfileSettingsListener;
import jp.galrato.llc.shinomen1.ui.OnClickShareListener;
import jp.galrato.llc.shinomen1.ui.OnFriendListButtonTapSoundListener;
import jp.galrato.llc.shinomen1.ui.OnSetFriendsListListener;
import jp.galrato.llc.shinomen1.notification.AppUtils;
import jp.galrato.llc.shinomen1.notification.NotificationScheduler;
import jp.galrato.llc.shinomen1.notification.TalkCommon;
import jp.galrato.llc.shinomen1.notification.UserPrefs;
import jp.maio.sdk.android.MaioAds;

public class MainActivity extends AppCompatActivity
        implements CharacterClickListener, CharacterSelectListener, CharacterShareListener,
        EditProfileDialogOpener, MessageAnswerCallback, OnCompletePostMessageListener, TalkCharacterSelectListener,
        OnClickFriendListCharaBuyListener,
        ProgressCallback,
        OnCharacterSelectedListener,
        OnEndOfTalkListener,
        ImageZoomFragment.ImageZoomListener,
        MessageSoundListener,
        CloseCallback,
        HintButtonSoundListener,
        OnWaitFlagDialogListener,
        OnClickShareListener,
        OnClickProfileSettingsListener,
        OnClickFriendListRetryListener,
        OnSetFriendsListListener,
        OnFriendListButtonTapSoundListener {

    /**
     * Holds the generated UUID, user name and sound switch; it is read from the same default
     * preferences file as settingsPrefs.
     */
    SharedPreferences userPrefs;
    /**
     * Holds ticket expiry and the per-data-set last-update times, and is also passed to AppUtils
     * for the device UUID; it is assigned after selectNaviTab runs in onCreate, so no code reached
     * from there may read it.
     */
    SharedPreferences settingsPrefs;
    private TextView titleText;
    private FrameLayout adContainer;
    ADG adView;
    private View homeUpLayout;
    private TextView homeUpText;
    private TextView unreadCountText;
    private TextView postMessageText;
    private ImageButton helpButton;
    private ImageButton naviButton1;
    private ImageButton naviButton2;
    private ImageButton naviButton3;
    private ImageButton naviButton4;
    private ImageButton naviButton5;
    private FrameLayout footerLayout;
    private ImageButton bbsWriteButton;
    private ImageView answerImage1;
    private ImageView answerImage2;
    private ImageView answerImage3;
    private ImageView answerImage4;
    private ImageView answerImage5;
    private ImageView answerImage6;
    private ImageView answerImage7;
    /**
     * Public so that code outside this class can show or hide the loading overlay.
     */
    public FrameLayout progressLayout;
    private Toolbar topToolbar;
    private NotificationReceiver notificationReceiver;
    /**
     * Id of the character whose chat room was last opened, or -1 when none; onBackPressed uses it
     * to restore the chat room title after a child screen closes.
     */
    public int selectedCharId;
    /**
     * Listens on the local broadcast bus only, for the unread-count action, from onCreate until
     * onDestroy.
     */
    private BroadcastReceiver appEventReceiver = new UnreadCountReceiver(this);
    private FirebaseAnalytics analytics;
    /**
     * Kept so the header's post text can reach the writing screen; onClickHeader checks that it is
     * still attached and visible before using it.
     */
    private BbsWritingFragment bulletinWritingFragment;
    /**
     * At most one player exists at a time; playSound builds one only while this is null, and
     * stopSound releases it and sets it back to null.
     */
    private MediaPlayer soundPlayer;
    /**
     * Created during construction on the main thread, so posted load steps run there, after the
     * current callback returns.
     */
    Handler mHandler = new Handler();
    /**
     * True from a successful start in playSound until stopSound; it decides whether stop() is
     * called before the player is released.
     */
    boolean isSoundPlaying = false;
    /**
     * The last alert shown by showAlert, kept so a new alert can dismiss it and only one is on
     * screen.
     */
    AlertDialog alertDialog;
    public Date lastDate;
    /**
     * Formatted with TalkCommon's date format when a reload starts.
     */
    String currentDate;
    /**
     * Created by reloadData; showOtherDataError dismisses it, so that error path expects a reload
     * to have been started first.
     */
    IndicatorDialog mLoadingDialog;
    BirthdayCardDialog birthdayCardDialog;
    private View layoutAnswerResult;
    private View layoutAnswerResultBase;
    private ImageView imageAnswerResultPhone;
    private ImageView imageAnswerResultCircle;
    private ImageView imageAnswerResultVerticalLine;
    private View layoutAnswerResultStone;
    private ImageView imageAnswerResultStone;
    private ImageView imageAnswerResultText;
    FriendListCharaBuyDialog charaBuyDialog;
    private ConstraintLayout layoutAnswerResultBack;
    private ConstraintLayout answerAnimationLayout;
    public boolean isReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        userPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A random UUID is generated once and then reused on every launch; it is the key sent with
        // each ApiClient request.
        if (UserPrefs.getUuid(userPrefs).equals("")) {
            UserPrefs.setUuid(userPrefs, UUID.randomUUID() + "");
        }
        adContainer = findViewById(R.id.ad_container);
        unreadCountText = findViewById(R.id.text_unread_count);
        titleText = findViewById(R.id.toolbar_title);
        helpButton = findViewById(R.id.image_help);
        homeUpLayout = findViewById(R.id.layout_home_up);
        homeUpText = findViewById(R.id.text_home_up);
        postMessageText = findViewById(R.id.toolbar_post_message);
        naviButton1 = findViewById(R.id.btn_navi_1);
        naviButton2 = findViewById(R.id.btn_navi_2);
        naviButton3 = findViewById(R.id.btn_navi_3);
        naviButton4 = findViewById(R.id.btn_navi_4);
        naviButton5 = findViewById(R.id.btn_navi_5);
        footerLayout = findViewById(R.id.layout_footer);
        progressLayout = findViewById(R.id.layout_progress);
        bbsWriteButton = findViewById(R.id.bbs_write_button);
        answerImage1 = findViewById(R.id.g01);
        answerImage2 = findViewById(R.id.g02);
        answerImage3 = findViewById(R.id.g03);
        answerImage4 = findViewById(R.id.g04);
        answerImage5 = findViewById(R.id.g05);
        answerImage6 = findViewById(R.id.g06);
        answerImage7 = findViewById(R.id.g07);
        answerAnimationLayout = findViewById(R.id.answer_animation_layout);
        // Kept hidden until playAnswerAnimation shows it for a result and HideLayoutListener runs
        // at the end of the fade.
        answerAnimationLayout.setVisibility(View.GONE);
        bbsWriteButton.setOnClickListener(new BulletinWriteClickListener(this));
        // Unregistered in onDestroy with the same receiver instance, so the pair must stay
        // matched.
        LocalBroadcastManager.getInstance(this).registerReceiver(appEventReceiver,
                new IntentFilter("jp.galrato.llc.shinomen1.ACTION_UPDATE_UNREAD_COUNT"));
        // Opens the chat room list tab first; every view that selectNaviTab and
        // updateToolbarForTag touch (title, home-up, header buttons, ad container, footer and
        // navigation buttons) is found above this line, so it cannot move earlier.
        selectNaviTab(R.id.btn_navi_2);
        layoutAnswerResult = findViewById(R.id.layout_answer_result);
        layoutAnswerResultBase = findViewById(R.id.layout_answer_result_base);
        imageAnswerResultPhone = findViewById(R.id.image_answer_result_phone);
        imageAnswerResultCircle = findViewById(R.id.image_answer_result_circle);
        imageAnswerResultVerticalLine = findViewById(R.id.image_answer_result_vartivcal_line);
        layoutAnswerResultStone = findViewById(R.id.layout_answer_result_stone);
        imageAnswerResultStone = findViewById(R.id.image_answer_result_stone);
        imageAnswerResultText = findViewById(R.id.image_answer_result_text);
        layoutAnswerResultBack=findViewById(R.id.layout_answer_result_back);
        topToolbar = findViewById(R.id.toolbar_top);
        homeUpLayout.setOnClickListener(new BackButtonListener(this));
        settingsPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // -1 means no chat room is open.
        selectedCharId = -1;
        // Initialises the rewarded-video SDK with a media id and a listener that is told when a
        // view completes.
        initAds();
        // 広告枠1
        setupAd("ADG_LOCATION_ID_CHAT_ROOM_LIST");

    }



    /*準備を行う*/
    private void reloadData() {
        // The indicator stays until a later step or the error path dismisses it;
        // showOtherDataError calls dismiss on this instance.
        mLoadingDialog = new IndicatorDialog(this);
        mLoadingDialog.showIndicator();

        Date date = new Date();
        String date_text = TalkCommon.getDateFormat().format(date);
        Log.i("currentDate ", date_text);
        currentDate = date_text;

        // Characters are fetched first, and each fetch's callback receives the next state, so the
        // chain runs one step at a time instead of as parallel requests.
        processApi("CHARACTERS"); // キャラクターの取得を最初に実行する
    }



    @Override
    protected void onDestroy() {
        Log.v("MainActivity","MainActivity onDestroy");
        // Matches the registration made in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(appEventReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home action follows the same path as the system back key.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        Log.v("MainActivity","onPause");
        super.onPause();
        // Schedules the reminder notification with the current unread count each time the screen
        // leaves the foreground.
        NotificationScheduler.setNotification(this, HelpTalkCharacter.getUnreadCount(), null);
        // adView is null until setupAd first runs.
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    protected void onRestart() {
        Log.v("MainActivity","onRestart");
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("intentAction","action = "+getIntent().getAction());
        Log.v("MainActivity","onResume");
        // onStop normally clears the receiver, but it is unregistered here too if it is still
        // held, so the same receiver is never registered twice.
        if (notificationReceiver != null){
            Log.i(MainActivity.class.getName(),"mReceiverを空に");
            unregisterReceiver(notificationReceiver);
            notificationReceiver = null;
        }
        notificationReceiver = new NotificationReceiver();
        IntentFilter filter = new IntentFilter();
        // The notification broadcast is ordered; priority 10 lets this receiver run ahead of
        // lower-priority ones, and its abortBroadcast then stops delivery to them while the screen
        // is in the foreground.
        filter.setPriority(10);
        filter.addAction("jp.galrato.llc.shinomen1.ACTION_NOTIFICATION");
        registerReceiver(notificationReceiver, filter);
        // Talk state is rebuilt before the badge is counted, so the count reflects the current
        // appear times.
        updateTalkData();
        updateUnreadCount();
        // Restarts only the banner already shown; tabs without an ad keep the container hidden and
        // are skipped.
        if (adContainer.getVisibility() == View.VISIBLE && adView != null) {
            adView.start();
        }
        int charID = getIntent().getIntExtra("charID",-1);
        if (charID != -1) {
            Log.i("intent charID",charID+"");
            // The extra is removed after use, so a later resume of the same intent does not reopen
            // the same chat room.
            getIntent().removeExtra("charID");
            // A notification tap that carries charID opens that character's chat room, exactly as
            // a tap in the list would.
            changeTalk(charID);
        } else {
            Log.i("intent charID","何もない");
            Log.i("intentAction","action = "+getIntent().getAction());
        }
    }

    @Override
    protected void onStop() {
        Log.v("MainActivity","MainActivity onSTOP");
        // Broadcasts that arrive while stopped are not caught here, so data is refreshed again by
        // updateTalkData in onResume.
        if (notificationReceiver != null) {
            Log.v(MainActivity.class.getName(),"レシーバー削除");
            unregisterReceiver(notificationReceiver);
            notificationReceiver = null;
        }
        super.onStop();
    }



    @Override
    public void onCharacterClicked(HelpCharacter chara) {
        Log.d("MainActivity", "onClickTalk:" + chara.getName());
        // Stored before the replace so onBackPressed can look the character up again later.
        selectedCharId = chara.getCharID();
        replaceFragment(ChatRoomFragment.newInstance(chara.getCharID()), "tag_fragment_chat_room");
        // Set after replaceFragment because updateToolbarForTag first writes the generic chat room
        // list title; the nickname must overwrite it.
        titleText.setText(chara.getNickName());
        footerLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCharacterSelected(HelpTalkCharacter chara) {
        playButtonSound();
        Date ticketEndAt = UserPrefs.getTicketExpirationDate(settingsPrefs);
        // compareTo gives 0 or more while the expiry is now or later; for example an expiry at
        // 18:00 checked at 17:59 shows the ticket info dialog, while a null or past expiry shows
        // the ad dialog instead.
        if (ticketEndAt != null && ticketEndAt.compareTo(new Date()) >= 0) {
            new TicketInfoDialog(this).showTicketInfo(settingsPrefs, chara);
        } else {
            new HelpTalkAdDialog(this).showAd(chara);
        }
    }

    @Override
    public void onShowCharacterProfile(HelpTalkCharacter chara) {
        Log.d("MainActivity", "onClickCharacter:" + chara.getNickName());
        playButtonSound();
        CharacterProfileDialog profileDialog2 = new CharacterProfileDialog(this);
        profileDialog2.showDialog(chara, new ProfileShareListener(this), new ProfileButtonSoundListener(this));
    }

    @Override
    public void showEditProfileDialog() {
        EditProfileDialog profileDialog3 = new EditProfileDialog(this);
        profileDialog3.showDialog(UserPrefs.getUserName(userPrefs), UserPrefs.isSound(userPrefs), new MainUserNameListener(this));
    }

    /**
     * Hides all seven answer-result images; it runs when onAnswer receives a null message or a
     * null answer.
     */
    private void closeSelectAnswer(){
        Log.v("MainActivity","closeSelectAnswer START");
        answerImage1.setVisibility(View.GONE);
        answerImage2.setVisibility(View.GONE);
        answerImage3.setVisibility(View.GONE);
        answerImage4.setVisibility(View.GONE);
        answerImage5.setVisibility(View.GONE);
        answerImage6.setVisibility(View.GONE);
        answerImage7.setVisibility(View.GONE);
    }

    // バックスタックの最初のエントリまで戻す
    private void popFragmentBackStack(){
        // Popping inclusively from entry 0 empties the whole stack, which lets the caller add a
        // new tab as the only entry.
        final FragmentManager manager = getSupportFragmentManager();
        final int count = manager.getBackStackEntryCount();
        // With an empty stack there is no entry 0 to read, so nothing is popped.
        if (count > 0) {
            manager.popBackStack(manager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Every screen change through here adds a back stack entry named by its tag; onBackPressed
     * reads those names to rebuild the toolbar.
     */
    private void replaceFragment(Fragment fragment, String tag) {
        Log.v("MainActivity", "replaceFragment");
        // The toolbar is set up before the transaction, because commit is asynchronous and callers
        // may overwrite the title right after this returns.
        updateToolbarForTag(tag);
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_container, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        Log.i("MainActivity","onBackPressed");
        // Computed before the pop because popBackStack is asynchronous: the count has not yet
        // dropped, so the entry at count-2 is the one that will be on top. For example with
        // [chat_room_list, chat_room, imageZoom] the count is 3 and index 1 is the chat room.
        int beforeBackStage = getSupportFragmentManager().getBackStackEntryCount()-2;
        // The tab root is never popped; with one entry left, back finishes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
            String tagName = getSupportFragmentManager().getBackStackEntryAt(beforeBackStage).getName();
            if (tagName != null) {
                if ("tag_fragment_chat_room".equals(tagName)) {
                    String title;
                    // A chat room is back on top; its title comes from the stored character id, or
                    // the fixed talk label when no id is stored.
                    if (selectedCharId != -1) {
                        HelpCharacter character = HelpCharacter.getCharacterByIDCustom(selectedCharId);
                        title = character.getNickName();
                    } else {
                        title = "トーク";
                    }
                    // Shown again because showImageZoom hides the toolbar while a zoomed image
                    // covers the chat room.
                    topToolbar.setVisibility(View.VISIBLE);
                    setHomeUpVisible(true);
                    homeUpText.setText(R.string.title_fragment_chat_room_list);
                    helpButton.setVisibility(View.VISIBLE);
                    this.setToolbarTitle(title);
                } else if ("tag_fragment_bulletion_board".equals(tagName)) {
                    homeUpText.setText("掲示板");
                    setHomeUpVisible(false);
                    adContainer.setVisibility(View.GONE);
                    postMessageText.setVisibility(View.GONE);
                    bbsWriteButton.setVisibility(View.VISIBLE);
                } else {
                    // Any other screen means returning to the tab root, so the chat room id is
                    // cleared and entry 0's tag rebuilds the toolbar. For example [others,
                    // purchase] has count 2, index 0 is "tag_fragment_others", and
                    // updateToolbarForTag restores that tab.
                    selectedCharId = -1;
                    footerLayout.setVisibility(View.VISIBLE);
                    String tag = getSupportFragmentManager().getBackStackEntryAt(0).getName();
                    if (tag != null) {
                        updateToolbarForTag(tag);
                    }
                }
            }
        } else {
            finish();
            return;
        }

    }

    public void vibrate(){
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for one second, in milliseconds.
        vibrator.vibrate( 1000 );
    }



    /**
     * Shared click handler for the header's help icon, home-up area and post text; the button
     * sound plays for each of them.
     */
    public void onClickHeader(View view) {
        Log.i("MainActivity","onClickHeader");
        playButtonSound();
        String deviceUuid = AppUtils.getDeviceUuid(this, settingsPrefs);
        switch (view.getId()) {
            case R.id.image_help: {
                new HelpDialog(this).showHelp();
                break;
            }
            case R.id.layout_home_up: {
                onBackPressed();
                break;
            }
            case R.id.toolbar_post_message: {
                // The post is sent only while the writing screen is attached, visible and not
                // being removed, so a tap during the back transition does nothing.
                if (bulletinWritingFragment != null
                        && bulletinWritingFragment.isAdded()
                        && bulletinWritingFragment.isVisible()
                        && !bulletinWritingFragment.isRemoving()) {
                    bulletinWritingFragment.submitPost(UserPrefs.getUserName(userPrefs), deviceUuid);
                }
                break;
            }
        }
        Log.i("MainActivity","onClickHeader--end--");
    }

    /**
     * Only the "get hint now" button opens the hint dialog; other ids just play the sound.
     */
    public void onClickHintButton(View view) {
        playButtonSound();
        if (view.getId() == R.id.hint_get_now_button) {
            new HintGetDialog(this).showDialog(new HintGetListener(this));
        }
    }

    public void onClickNavi(View view) {
        // The pop is queued ahead of the replace that selectNaviTab commits, so the new tab ends
        // up as the only back stack entry.
        popFragmentBackStack();
        selectNaviTab(view.getId());
        playButtonSound();
    }

    public void onClickChatToPurchaseButton(View view) {
        Log.i("MainActivity","replaced Fragment: Purchase Fragment");
        replaceFragment(new PurchaseFragment(), "tag_fragment_purchase");
    }

    public void onClickPurchaseButton(View view) {
        Log.i("MainActivity","replaced Fragment: Purchase Fragment");
        replaceFragment(new PurchaseFragment(), "tag_fragment_purchase");
        // updateToolbarForTag shows the home-up control for the purchase tag but leaves its text
        // unchanged, so the label naming the screen to return to is set here.
        homeUpText.setText(R.string.title_fragment_friend_list);
    }

    public void onClickPurchase(View view) {
        playButtonSound();
        Uri uri = null;
        // Ids outside the two cases leave uri null, and no browser intent is started.
        switch (view.getId()) {
            case R.id.sikinkessaihouButton:
                uri = Uri.parse(getString(R.string.purchase_uri_sikinkessaihou));
                break;
            case R.id.riyoukiyakuButton:
                uri = Uri.parse(getString(R.string.purchase_uri_riyoukiyaku));
                break;
        }
        if (uri != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // BROWSABLE limits the choice to activities that accept links opened from a browser.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(uri);
            startActivity(intent);
        }
    }


    public void onClickOthers(View view) {
        playButtonSound();
        Uri uri = null;
        // Dialog, share, settings, reload and purchase buttons act directly; the link buttons only
        // set uri, which is opened after the switch.
        switch (view.getId()) {
            case R.id.others_hot_to_button: {
                showHowToDialog();
                break;
            }
            case R.id.others_share_button: {
                // A null character shares the app text without an image.
                shareCharacter(null);
                break;
            }
            case R.id.others_config_button: {
                showEditProfileDialog();
                break;
            }
            case R.id.others_data_reflesh_button: {
                // Starts the full chain of data fetches with the loading indicator shown.
                reloadData();
                break;
            }
            case R.id.others_purchase_button: {
                replaceFragment(new PurchaseFragment(), "tag_fragment_purchase");
                // As in onClickPurchaseButton, the home-up label is set after the replace so it
                // names the screen to return to.
                homeUpText.setText(R.string.title_fragment_others);
                break;
            }
            case R.id.line_stamp_button: {
                uri = Uri.parse(getString(R.string.others_uri_line_stamp1));
                break;
            }
            case R.id.line_stamp_button2: {
                uri = Uri.parse(getString(R.string.others_uri_line_stamp2));
                break;
            }
            case R.id.line_stamp_button3: {
                uri = Uri.parse(getString(R.string.others_uri_line_stamp3));
                break;
            }
            case R.id.line_stamp_button4: {
                uri = Uri.parse(getString(R.string.others_uri_line_stamp4));
                break;
            }
            case R.id.google_app_button3: {
                uri = Uri.parse(getString(R.string.others_uri_google_app3));
                break;
            }
            case R.id.google_app_button4: {
                uri = Uri.parse(getString(R.string.others_uri_google_app4));
                break;
            }
            // Tries the store app's market link first; when no activity handles it,
            // ActivityNotFoundException falls back to the web store page for the same package
            // name.
            case R.id.review_button: {
                String packageName = getPackageName();
                try {
                    // Googleストアアプリが起動できるか試す
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    // 起動できなかった場合、ストアURLをブラウザで開いてもらう
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
                break;
            }
        }
        if (uri != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    public void onClickBulletinBoardWriting(View view) {
        if (view.getId() == R.id.writing_button) {
            // A new writing fragment replaces any earlier one, and the field is updated so the
            // header post button acts on this instance.
            bulletinWritingFragment = new BbsWritingFragment();
            replaceFragment(bulletinWritingFragment, "tag_fragment_bulletion_board_writing");
        }
    }

    /**
     * Clears every tab highlight, then replaces the container with the chosen tab and highlights
     * its button; an unknown id leaves all tabs unselected and the container unchanged.
     */
    private void selectNaviTab(int id) {
        naviButton1.setSelected(false);
        naviButton2.setSelected(false);
        naviButton3.setSelected(false);
        naviButton4.setSelected(false);
        naviButton5.setSelected(false);
        // Chat rooms hide the footer, so it is shown again whenever a tab is chosen.
        footerLayout.setVisibility(View.VISIBLE);
        final Fragment fragment;
        switch (id) {
            case R.id.btn_navi_1: {
                fragment = new FriendListFragment();
                replaceFragment(fragment,"tag_fragment_friend_list");
                naviButton1.setSelected(true);
                return;
            }
            case R.id.btn_navi_2: {
                fragment = new ChatRoomListFragment();
                replaceFragment(fragment,"tag_fragment_chat_room_list");
                naviButton2.setSelected(true);
                return;
            }
            case R.id.btn_navi_3: {
                fragment = new HintFragment();
                replaceFragment(fragment,"tag_fragment_hint");
                naviButton3.setSelected(true);
                return;
            }
            case R.id.btn_navi_4: {
                fragment = new OthersFragment();
                replaceFragment(fragment,"tag_fragment_others");
                naviButton4.setSelected(true);
                return;
            }
            case R.id.btn_navi_5: {
                fragment = new BbsFragment();
                replaceFragment(fragment,"tag_fragment_bulletion_board");
                naviButton5.setSelected(true);
                return;
            }
        }
    }

    /**
     * Resets the home-up control, post text, help and write buttons to hidden, then turns on what
     * each tag needs. Cases that return keep the current banner; cases that break load a new
     * banner for their zone. For example "tag_fragment_hint" shows the ad container, sets the hint
     * title and calls setupAd("ADG_LOCATION_ID_HINT").
     */
    public void updateToolbarForTag(String tag) {
        setHomeUpVisible(false);
        postMessageText.setVisibility(View.GONE);
        helpButton.setVisibility(View.GONE);
        bbsWriteButton.setVisibility(View.GONE);
        String zoneCode = null;
        switch (tag) {
            // The board hides the ad and offers the write button without a home-up control.
            case "tag_fragment_bulletion_board": {
                setToolbarTitleRes(R.string.title_fragment_bulletin_board);
                adContainer.setVisibility(View.GONE);
                bbsWriteButton.setVisibility(View.VISIBLE);
                return;
            }
            case "tag_fragment_bulletion_board_writing": {
                adContainer.setVisibility(View.GONE);
                setToolbarTitleRes(R.string.title_fragment_bulletin_board);
                setHomeUpVisible(true);
                homeUpText.setText(R.string.title_fragment_bulletin_board);
                postMessageText.setVisibility(View.VISIBLE);
               return;
            }
            // The chat room list and the other tabs below share one pattern: show the ad
            // container, set the title, and pick a zone code for setupAd.
            case "tag_fragment_chat_room_list": {
                adContainer.setVisibility(View.VISIBLE);
                setToolbarTitleRes(R.string.title_fragment_chat_room_list);
                zoneCode = "ADG_LOCATION_ID_CHAT_ROOM_LIST";
                break;
            }
            case "tag_fragment_friend_list": {
                adContainer.setVisibility(View.VISIBLE);
                // The friend list title is set as text; onProgress later replaces it with a
                // formatted progress title.
                setToolbarTitle(getString(R.string.title_fragment_friend_list));
                zoneCode = "ADG_LOCATION_ID_FRIEND_LIST";
                break;
            }
            // The toolbar title here is generic; onCharacterClicked and onBackPressed replace it
            // with the character's nickname.
            case "tag_fragment_chat_room": {
                adContainer.setVisibility(View.VISIBLE);
                setToolbarTitleRes(R.string.title_fragment_chat_room_list);
                setHomeUpVisible(true);
                homeUpText.setText(R.string.title_fragment_chat_room_list);
                helpButton.setVisibility(View.VISIBLE);
                zoneCode = "ADG_LOCATION_ID_CHAT_ROOM";
                break;
            }
            // Purchase shows a back control and keeps whatever banner is already in the container.
            case "tag_fragment_purchase": {
                setHomeUpVisible(true);
                adContainer.setVisibility(View.VISIBLE);
                setToolbarTitleRes(R.string.title_fragment_purchase);
                return;
            }
            case "tag_fragment_hint": {
                adContainer.setVisibility(View.VISIBLE);
                setToolbarTitleRes(R.string.title_fragment_hint);
                zoneCode = "ADG_LOCATION_ID_HINT";
                break;
            }
            case "tag_fragment_others": {
                adContainer.setVisibility(View.VISIBLE);
                setToolbarTitleRes(R.string.title_fragment_others);
                zoneCode = "ADG_LOCATION_ID_OTHERS";
                break;
            }
            // Unknown tags, such as the image zoom entry, leave the toolbar in the reset state and
            // load no banner.
            default:
                return;
        }
        setupAd(zoneCode);
    }

    public void setHomeUpVisible(boolean visible) {
        if (homeUpLayout != null) {
            // INVISIBLE rather than GONE, so the toolbar keeps its layout space while the control
            // is hidden.
            homeUpLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setToolbarTitleRes(int titleId) {
        if (titleText != null) {
            titleText.setText(titleId);
        }
    }

    private void setupAd(String zoneCode) {
        // Any banner view left from the previous tab is taken out of the container before the new
        // one goes in.
        adContainer.removeAllViews();
        // the banner taken out is paused for good; only the new one runs
        if (adView != null) {
            adView.pause();
        }
        // A new banner object is built for each zone; the zone code becomes its location id, and
        // the SP frame size is requested.
        adView = new ADG(this);
        adView.setLocationId(zoneCode);
        adView.setAdFrameSize(ADG.AdFrameSize.SP);
        adView.setAdListener(new BannerAdListener(this));
        adContainer.addView(adView);
        // the tab's new banner loads at once; onResume only restarts the one already shown
        adView.start();
    }

    private void initAds() {
        String mediaId = "YOUR_MAIO_MEDIA_ID";
        MaioAds.init(this, mediaId, new ViewCompleteListener(this));
    }

    public void changeTalk(int charId) {
        Log.d("MainActivity", "changeTalk:" + charId);
        // Goes through the same path as a tap in the list, so the chat room id, toolbar title and
        // footer are set identically.
        HelpCharacter character = HelpCharacter.getCharacterByIDCustom(charId);
        onCharacterClicked(character);
    }

    public void playButtonSound() {

        // Any failure while looking up or playing the sound is swallowed, so a missing sound never
        // breaks the click that triggered it.
        try {
            // ボタンサウンド
            int soundResourceId = AppUtils.getSoundResourceId("button", this);
            // playSound builds a player only when none is held, so a player that is still sounding
            // must be released first for the new sound to start.
            if (isSoundPlaying) {
                stopSound();
            }
            playSound(soundResourceId);
        }catch(Exception e){

        }

    }

    public void stopSound() {
        if (soundPlayer != null) {
            // stop() is called only while playing; reset and release run in either case, and the
            // field is cleared so playSound can build a new player.
            if (isSoundPlaying) {
                soundPlayer.stop();
            }
            soundPlayer.reset();
            soundPlayer.release();
            soundPlayer = null;
        }
        isSoundPlaying = false;
    }

    public void updateTalkData() {
        Log.i("MainActivity","MainActivity_talkUpdate");
        // Appear times are set before the talk characters are updated, and getUnreadCount reads
        // the result.
        HelpCharacter.setAppearTime();
        HelpTalkCharacter.updateTalkCharacter();
    }

    public void updateUnreadCount() {
        Log.i("MainActivity","unReadcountUpdate");
        int unreadCount = HelpTalkCharacter.getUnreadCount();
        Log.i("MainActivity","unReadcount = "+unreadCount);
        // With zero unread the badge is hidden but keeps its space; otherwise it shows the number,
        // for example "3".
        if (unreadCount == 0) {
            unreadCountText.setVisibility(View.INVISIBLE);
        } else {
            unreadCountText.setVisibility(View.VISIBLE);
            unreadCountText.setText(String.valueOf(unreadCount));
        }
    }

    /**
     * Called when a notification broadcast arrives: the open chat room, the chat room list and the
     * badge are all brought up to date.
     */
    public void refreshAll() {
        refreshChatRoomFragment();
        refreshChatRoomListFragment();
        updateUnreadCount();


    }

    public void refreshChatRoomFragment() {
        Log.v(MainActivity.class.getName(), "messageFragmentUpDateData --Start--");
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("tag_fragment_chat_room");

        // A fragment kept on the back stack may have no view, so it is refreshed only while its
        // view exists.
        if (fragment != null && fragment.getView() != null && fragment instanceof ChatRoomFragment) {
            ((ChatRoomFragment) fragment).refreshData();
        }
        Log.v(MainActivity.class.getName(), "messageFragmentUpDateData --End--");
    }


    public void refreshChatRoomListFragment() {
        Log.v(MainActivity.class.getName(), "TalkUpdateData--start--");
        // The fragment found by this tag is cast before use; when its view exists, the shared talk
        // data is rebuilt rather than the fragment itself.
        ChatRoomListFragment fragment = (ChatRoomListFragment)getSupportFragmentManager().findFragmentByTag("tag_fragment_chat_room_list");
        if (fragment != null && fragment.getView() != null) {
            updateTalkData();
        }
        Log.v(MainActivity.class.getName(), "TalkUpdateData---end---");
    }

    /**
     * Posts to the handler, so the step runs after the current callback returns, not inside it.
     */
    final void processApi(String state) {
        Log.i("MainActivity","[MAIN] processApi:MainActivity");
        mHandler.post(new MainLoadStepRunnable(this, state));
    }


    final void refreshOthersFragment() {
        // Only a fragment with a live view gets its update time refreshed.
        final OthersFragment fragment = (OthersFragment) getSupportFragmentManager().findFragmentByTag("tag_fragment_others");
        if (fragment != null && fragment.getView() != null) {
            fragment.refreshUpdateTime();
        }
    }

    final void showOtherDataError() {
        Log.i("MainActivity","otherDataUpdateError");
        // Dismisses the indicator opened by reloadData before the error alert appears.
        mLoadingDialog.dismiss();
        showAlert("データの取得に失敗しました。もう一度お試しください。");
    }

    final void showAlert(String message) {
        // Any earlier alert is dismissed first, so only one is on screen at a time.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setOnDismissListener(new AlertDismissListener(this));
        // A message gives a text alert with a close button; a null message gives a layout with no
        // buttons, used as a progress view.
        if (message != null) {
            alertDialogBuilder.setMessage(message);
            alertDialogBuilder.setPositiveButton(R.string.splash_btn_close, DismissDialogListener.instance);
        } else {
            alertDialogBuilder.setView(getLayoutInflater().inflate(R.layout.fragment_alert_progress_dialog, null));
        }
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Each fetch sends the stored time of its own last update, formatted by TalkCommon, with the
     * UUID as the key. The matching listener receives the same format and the next state.
     */
    final void fetchCharacterSet(final String nextState) {
        // Each set keeps its own last-update time in settingsPrefs, so only data changed since
        // that time is requested.
        Date date = UserPrefs.getLastCharacter(settingsPrefs);
        String date_text = TalkCommon.getDateFormat().format(date);
        String apiKey = UserPrefs.getUuid(userPrefs);
        ApiClient client = new ApiClient();
        client.loadCharacters(apiKey,date_text, createCharacterSetCallback(nextState));

        Log.i("MainActivity","[MAIN] CharacterSet => onCreate.");
    }

    final void fetchEndingSet(String nextState) {
        // Same pattern as fetchCharacterSet, using the endings' own last-update time.
        Date date = UserPrefs.getLastEnding(settingsPrefs);
        String date_text = TalkCommon.getDateFormat().format(date);
        String apiKey = UserPrefs.getUuid(userPrefs);
        ApiClient client = new ApiClient();
        client.loadEndings(apiKey,date_text, createEndingSetCallback(nextState));
        Log.i("MainActivity","[MAIN] EndingSet => onCreate.");

    }

    final void fetchImageSet(String nextState) {
        // Same pattern, for message images.
        Date date = UserPrefs.getLastImage(settingsPrefs);
        String date_text = TalkCommon.getDateFormat().format(date);
        String apiKey = UserPrefs.getUuid(userPrefs);
        ApiClient client = new ApiClient();
        client.loadMessageImages(apiKey,date_text, createImageSetCallback(nextState));
        Log.i("MainActivity","[MAIN] ImageSet => onCreate.");

    }

    final void fetchTalkSpeedSet(String nextState) {
        // Same pattern, for talk speed.
        Date date = UserPrefs.getLastTalkSpeed(settingsPrefs);
        String date_text = TalkCommon.getDateFormat().format(date);
        String apiKey = UserPrefs.getUuid(userPrefs);
        ApiClient client = new ApiClient();
        client.loadTalkSpeed(apiKey,date_text, createTalkSpeedSetCallback(nextState));
        Log.i("MainActivity","[MAIN] TalkSpeedSet => onCreate.");

    }

    final void fetchHintSet(String nextState) {
        // Same pattern, for hints.
        Date date = UserPrefs.getLastHints(settingsPrefs);
        String date_text = TalkCommon.getDateFormat().format(date);
        String apiKey = UserPrefs.getUuid(userPrefs);
        ApiClient client = new ApiClient();
        client.loadHints(apiKey,date_text, createHintSetCallback(nextState));
        Log.i("MainActivity","[MAIN] HintSet => onCreate.");

    }

    final void fetchSoundSet(String nextState) {
        // Same pattern, for message sounds.
        Date date = UserPrefs.getLastSound(settingsPrefs);
        String date_text = TalkCommon.getDateFormat().format(date);
        String apiKey = UserPrefs.getUuid(userPrefs);
        ApiClient client = new ApiClient();
        client.loadMessageSounds(apiKey,date_text, createSoundSetCallback(nextState));
        Log.i("MainActivity","[MAIN] SoundSet => onCreate.");

    }

    final void fetchMessageSet(String nextState) {
        Date date  = UserPrefs.getLastMessage(settingsPrefs);
        String date_text = TalkCommon.getDateFormat().format(date);
        String apiKey = UserPrefs.getUuid(userPrefs);
        ApiClient client = new ApiClient();
        // Messages are the only set that also takes a loading callback, which is told about
        // progress while the request runs.
        client.loadMessages(apiKey,date_text, createMessageSetCallback(nextState),createLoadingCallback(0,0));
        Log.i("MainActivity","[MAIN] MessageSet => onCreate.");

    }

    /**
     * current and total are not read; each call returns a new MainLoadingLogger tied to this
     * activity.
     */
    private OnLoadingTransaction createLoadingCallback(int current, int total) {
        return new MainLoadingLogger(this);
    }

    private OnCompleteTransaction createCharacterSetCallback(String nextState) {
        // Each callback receives a format from TalkCommon together with the state that comes after
        // this step.
        SimpleDateFormat format = TalkCommon.getDateFormat();
        return new MainCharactersLoadedCallback(this, format, nextState);
    }

    /**
     * Same construction for endings.
     */
    private OnCompleteTransaction createEndingSetCallback(String nextState) {
        SimpleDateFormat format = TalkCommon.getDateFormat();
        return new MainEndingsLoadedCallback(this, format, nextState);
    }

    /**
     * Same construction for hints.
     */
    private OnCompleteTransaction createHintSetCallback(String nextState) {
        SimpleDateFormat format = TalkCommon.getDateFormat();
        return new MainHintsLoadedCallback(this, format, nextState);
    }

    /**
     * Same construction for images.
     */
    private OnCompleteTransaction createImageSetCallback(String nextState) {
        SimpleDateFormat format = TalkCommon.getDateFormat();
        return new MainImagesLoadedCallback(this, format, nextState);
    }

    /**
     * Same construction for messages.
     */
    private OnCompleteTransaction createMessageSetCallback(String nextState) {
        SimpleDateFormat format = TalkCommon.getDateFormat();
        return new MainMessagesLoadedCallback(this, format, nextState);
    }

    /**
     * Same construction for sounds.
     */
    private OnCompleteTransaction createSoundSetCallback(String nextState) {
        SimpleDateFormat format = TalkCommon.getDateFormat();
        return new MainSoundsLoadedCallback(this, format, nextState);
    }

    /**
     * Same construction for talk speed.
     */
    private OnCompleteTransaction createTalkSpeedSetCallback(String nextState) {
        SimpleDateFormat format = TalkCommon.getDateFormat();
        return new MainTalkSpeedLoadedCallback(this, format, nextState);
    }

    public void logSelectContent(String itemId, String content) {
        // The analytics instance is fetched on every call; the event is logged as SELECT_CONTENT
        // with the given item id and name and the content type "Android".
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, content);
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Android");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    public void onSilentEvent(String name, String value) {
    }


    @Override
    public void onTalkCharacterSelected(HelpTalkCharacter chara) {
        playButtonSound();
        // The confirm button's listener carries the chosen character; the close button has no
        // listener, so it only dismisses the dialog.
        RetryClickListener listener = new RetryClickListener(this, chara);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(R.string.friends_list_btn_message);
        dialogBuilder.setNegativeButton(R.string.friends_list_btn_close, null);
        dialogBuilder.setPositiveButton(R.string.friends_list_btn_submit, listener);
        dialogBuilder.show();
    }

    @Override
    public void onProgress(int progress) {
        // The format resource receives the progress number, for example 40 becomes the friend list
        // title with 40 filled in.
        setToolbarTitle(String.format(getString(R.string.title_fragment_friend_list_format), progress));
    }

    public void showBirthdayCard(BirthdayInfo idSet) {
        Log.v(MainActivity.class.getName(), "birthdayCardDialogShow-Start-");
        // The last card shown is kept so dismissBirthdayCard can close it.
        birthdayCardDialog = new BirthdayCardDialog(this);
        birthdayCardDialog.showDialog(idSet);
    }

    public void dismissBirthdayCard() {
        Log.v(MainActivity.class.getName(), "birthdayCardDialogRemove-Start-");
        // Nothing happens if no card has been shown.
        if (birthdayCardDialog!=null) {
            birthdayCardDialog.dismiss();
        }
    }

    public void openBulletinWriting() {
        // Same steps as the board's writing button, for callers that are not view clicks.
        bulletinWritingFragment = new BbsWritingFragment();
        replaceFragment(bulletinWritingFragment, "tag_fragment_bulletion_board_writing");
    }

    public void showEndingBuyDialog() {
        playButtonSound();
        // A new dialog is built for each request, and the field keeps the last one.
        charaBuyDialog = new FriendListCharaBuyDialog(this);
        charaBuyDialog.showEndingBuyDialog();
    }

    public void showCharaBuyDialog() {
        playButtonSound();
        charaBuyDialog = new FriendListCharaBuyDialog(this);
        charaBuyDialog.showBuyDialog();
    }

    public void showHowToDialog() {
        HowtoDialog howto = new HowtoDialog(this);
        // The close listener receives the dialog itself, so the listener can act on this instance.
        howto.showHowto(new HowtoCloseListener(this,howto));
    }

    @Override
    public void onEndOfTalk() {
        // When a talk ends, the stack is cleared and the friend list tab is opened as the only
        // entry.
        popFragmentBackStack();
        selectNaviTab(R.id.btn_navi_1);
    }

    @Override
    public void onCompletePostMessage() {
        BbsFragment fragment = (BbsFragment) getSupportFragmentManager().findFragmentByTag("tag_fragment_bulletion_board");
        if (fragment != null) {
            // The board is flagged before going back, so it is already flagged when it returns
            // from the writing screen.
            fragment.initialized = true;
        }
        // With [board, writing] on the stack, index 0 is the board tag, so onBackPressed takes the
        // board branch.
        onBackPressed();
    }

    @Override
    public void onCharaBuyRequested() {
        playButtonSound();
        Log.i("MainActivity","onClickCellタップ");
        showCharaBuyDialog();
    }

    @Override
    public void onFinished() {
        playButtonSound();
    }


    @Override
    public void playMessageSound(int index) {
        Log.i("MainActivity","soundPlayWithSoundIdFromMessage");
              // The value goes straight to playSound as a raw resource id; nothing plays if
              // another sound still holds the player.
              playSound(index);
    }



    @Override
    public void onZoomClose() {
        Log.v(MainActivity.class.getName(), "imageZoomClose--Start--");
       // Closing the zoom pops its back stack entry like the back key, which also restores the
       // toolbar for the screen below.
       closeImageZoom();
        Log.v(MainActivity.class.getName(), "imageZoomClose---End---");

    }

    @Override
    public void onAnswer(HelpMessage message, HelpMessage.AnswerInfo answerInfo) {
        Log.i("MainActivity","onSelectAnswer START");
        // A null message or null answer hides the result images; otherwise the result animation
        // and sound are played.
        if (message == null || answerInfo==null) {
            closeSelectAnswer();
        } else {
            showSelectAnswer(message, answerInfo);
        }
    }

    @Override
    public void onShareCharacter(HelpCharacter character) {
        shareCharacter(character);
    }

    @Override
    public void onClose() {
        playButtonSound();
    }

    @Override
    public void onRefresh() {
        playButtonSound();
    }

    @Override
    public void share(HelpCharacter character) {
        shareCharacter(character);
    }

    @Override
    public void openProfileSettings() {
        showEditProfileDialog();
    }

    @Override
    public void onButtonTapped() {
        playButtonSound();
    }


    public void setToolbarTitle(CharSequence text) {
        if (titleText != null) {
            titleText.setText(text);
        }
    }

    /**
     * The zoom fragment is added on top of the current content rather than replacing it, so the
     * screen below keeps its state, and the named back stack entry lets back remove it. The
     * toolbar is hidden until the chat room branch of onBackPressed shows it again.
     */
    public void showImageZoom(Integer imageId) {
        Log.v(MainActivity.class.getName(), "imageZoomFragmentAdd-Start-");
        Log.v(MainActivity.class.getName(), "imageZoomFragmentAdd  " + getSupportFragmentManager().getBackStackEntryCount());
        topToolbar.setVisibility(View.GONE);
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, ImageZoomFragment.newInstance(imageId), "imageZoom");
        transaction.addToBackStack("imageZoom");
        transaction.commit();
        // The logged count is usually unchanged here because commit only queues the transaction.
        Log.v(MainActivity.class.getName(), "imageZoomFragmentAdd--end-- " + getSupportFragmentManager().getBackStackEntryCount());
    }

    public void closeImageZoom(){
        Log.v(MainActivity.class.getName(), "imageZoomFragmentRemove--Start--");
        onBackPressed();
        Log.v(MainActivity.class.getName(), "imageZoomFragmentRemove--Start--");
    }

    public void playSound(int resid) {

        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        int ringerMode = audioManager.getRingerMode();
        // Silent and vibrate ringer modes suppress every sound, before the user's own sound switch
        // is checked.
        if (ringerMode == AudioManager.RINGER_MODE_SILENT || ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
            return;
        }
        if (!UserPrefs.isSound(userPrefs)) {
            // サウンド再生指定OFFになっている場合は何もしない
            return;
        }
        // A player that is still held blocks a new sound; callers that want to interrupt call
        // stopSound first.
        if (soundPlayer == null) {

            float streamVolumeCurrent = audioManager.getStreamVolume(AudioManager.STREAM_RING);
            float streamVolumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
            // The volume follows the ring stream's level as a fraction of its maximum, for example
            // 5 of 7 gives about 0.71, though playback uses the music stream.
            float volume = streamVolumeCurrent / streamVolumeMax;
            soundPlayer = MediaPlayer.create(this, resid);
            if (soundPlayer == null) {
                // create gives null when the id cannot be played (0, a missing raw file).
                return;
            }


            soundPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            soundPlayer.setLooping(false);
            soundPlayer.setVolume(volume, volume);
            soundPlayer.start();
            // The completion listener is set after start and receives this activity.
            soundPlayer.setOnCompletionListener(new SoundCompletionListener(this));
            // Set only after a successful start, so stopSound calls stop() only on a started
            // player.
            isSoundPlaying = true;
        }
    }

    /**
     * Builds a share chooser with the app title and message; a non-null character also attaches
     * its profile image written to the cache, and the MIME type is switched to that image's type.
     */
    private void shareCharacter(HelpCharacter character) {
        String title = getString(R.string.share_app_title);
        ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(this);
        builder.setChooserTitle(title);
        builder.setSubject(title);
        builder.setText(getString(R.string.share_app_message));
        builder.setType("text/plain");
        if (character != null) {
            Uri uri;
            // Characters whose talk entry has the help flag share the detailed profile image; the
            // others share the simple one.
            if (HelpTalkCharacter.getTalkCharacterByID(character.getCharID()).getHelpFlag()) {
                byte[] imageData = character.dataProfileDetail();
                String imageType = character.getProfileDetailImageType();
                builder.setType(String.format("%s", imageType));
                String[] typeParts = imageType.split("/");
                // The file suffix is taken from the MIME subtype: "image/png" splits into "image"
                // and "png" and gives ".png", while a type with no slash, such as "png", is used
                // whole and also gives ".png".
                uri = saveImageToCache(typeParts.length >= 2 ? String.format(".%s", typeParts[1]) : String.format(".%s", imageType), imageData);
            } else {
                byte[] imageData = character.dataProfileSimple();
                String imageType = character.getProfileSimpleImageType();
                builder.setType(String.format("%s", imageType));
                String[] typeParts = imageType.split("/");
                uri = saveImageToCache(typeParts.length >= 2 ? String.format(".%s", typeParts[1]) : String.format(".%s", imageType), imageData);
            }
            builder.setStream(uri);
        }
        builder.startChooser();
    }

    // 画像をキャッシュに書き出し、共有用のURIを返す
    private Uri saveImageToCache(String suffix, byte[] data) {
        try {
            // Each share writes a new uniquely named file in the app cache directory.
            File file = File.createTempFile("shinomen", suffix, getCacheDir());
            file.deleteOnExit();
            FileOutputStream stream = new FileOutputStream(file);
            stream.write(data);
            stream.close();
            // The authority must match the FileProvider declared for the app, or getUriForFile
            // throws; the returned content URI is what the chooser target reads.
            return FileProvider.getUriForFile(this, "jp.galrato.llc.shinomen1.fileprovider", file);
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure the caller receives null and passes it to setStream.
            return null;
        }
    }

    /**
     * Registered in onResume and removed in onStop, so it only handles notification broadcasts
     * while the screen is in the foreground.
     */
    public class NotificationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.v(NotificationReceiver.class.getName(), "onReceive --start--");
            // Stops the ordered broadcast here, so lower-priority receivers do not get it while
            // this screen is showing.
            abortBroadcast();
            // The extras are read only for logging; every broadcast triggers the same full
            // refresh.
            int charID  = intent.getIntExtra("charID",-1);
            int type = intent.getIntExtra("type",1);
            int notificationID = intent.getIntExtra("intentId",-1);
            Log.v(NotificationReceiver.class.getName(),"charID = "+ charID+" // type:"+type + "|| intentId = "+notificationID);

            refreshAll();
            Log.v(NotificationReceiver.class.getName(), "onReceive --end--");
        }
    }


    private void showSelectAnswer(final HelpMessage answerMessage, HelpMessage.AnswerInfo answerInfo) {
        Log.v("MainActivity","openSelectAnswer START");
        // A null answer counts as 0 points, and 0 shows nothing and plays no sound.
        int point = answerInfo== null?0:answerInfo.getPoint();
       if (point==0){
            return;
        }

            // Points 1 to 4 use the good image set, 5 or more the very good set, and any negative
            // value the bad set; for example 3 gives the good set.
            if (1 <= point && point <= 4) {
                answerImage1.setImageResource(R.drawable.neo_good_01);
                answerImage2.setImageResource(R.drawable.neo_good_02);
                answerImage3.setImageResource(R.drawable.neo_good_03);
                answerImage4.setImageResource(R.drawable.neo_good_04);
                answerImage5.setImageResource(R.drawable.neo_good_05);
                answerImage6.setImageResource(R.drawable.neo_good_06);
                answerImage7.setImageResource(R.drawable.neo_good_07);
            } else if (5 <= point ) {
                answerImage1.setImageResource(R.drawable.neo_very_good_01);
                answerImage2.setImageResource(R.drawable.neo_very_good_02);
                answerImage3.setImageResource(R.drawable.neo_very_good_03);
                answerImage4.setImageResource(R.drawable.neo_very_good_04);
                answerImage5.setImageResource(R.drawable.neo_very_good_05);
                answerImage6.setImageResource(R.drawable.neo_very_good_06);
                answerImage7.setImageResource(R.drawable.neo_very_good_07);
            }else if (point <0 ) {
                answerImage1.setImageResource(R.drawable.neo_bad_01);
                answerImage2.setImageResource(R.drawable.neo_bad_02);
                answerImage3.setImageResource(R.drawable.neo_bad_03);
                answerImage4.setImageResource(R.drawable.neo_bad_04);
                answerImage5.setImageResource(R.drawable.neo_bad_05);
                answerImage6.setImageResource(R.drawable.neo_bad_06);
                answerImage7.setImageResource(R.drawable.neo_bad_07);
            }
            playAnswerAnimation();
        String soundName = "select_good";
        try {

        // The sound follows the same ranges as the images: -2 gives "select_bad", 3 gives
        // "select_good" and 6 gives "select_verygood".
        if (point < 0) {
            // 再生する音を変更
            soundName = "select_bad";
        }else if( 1 <= point && point <= 4 ){
            // 再生する音を変更
            soundName = "select_good";
        }
        else if( 5 <= point ){
            // 再生する音を変更
            soundName = "select_verygood";
        }
        int soundResourceId = AppUtils.getSoundResourceId(soundName, this);
            // The answer sound interrupts any sound still playing, for the same reason as in
            // playButtonSound.
            if (isSoundPlaying) {
                stopSound();
            }
            // A failure while looking up or playing the sound is swallowed, as for the button
            // sound.
            playSound(soundResourceId);
        }catch(Exception e){

        }
    }

    private void playAnswerAnimation(){

        Log.v("TEST", "property");
        // Visibility and full alpha are reset each run, because the previous run faded this layout
        // out and hid it.
        answerAnimationLayout.setVisibility(View.VISIBLE);
        answerAnimationLayout.setAlpha(1.0f);
        // closeSelectAnswer may have hidden the images; show them again for this run.
        for (ImageView image : new ImageView[] {answerImage1, answerImage2, answerImage3, answerImage4, answerImage5, answerImage6, answerImage7}) {
            image.setVisibility(View.VISIBLE);
        }
        // All start delays are offsets from this 50 ms base, so the whole run ends at about 2870
        // ms.
        Long baseDelay = 50L;

        ObjectAnimator anim;



        // answerImage2 -> alpha 0->1 scaleX 0->1 scaleY 0->1
        answerImage2.setPivotY(answerImage2.getHeight() * 0.85f);
        answerImage2.setPivotX(answerImage2.getWidth() * 0.5f);
        // Image 2 scales and fades in from 50 to 400 ms.
        anim = scaleInImage(answerImage2, 350L, baseDelay);
        anim.start();

        // answerImage3 -> alpha 0->1
        answerImage3.setPivotY(answerImage3.getHeight() * 0.85f);
        answerImage3.setPivotX(answerImage3.getWidth() * 0.5f);
        // Image 3 fades in from 400 to 750 ms.
        anim = fadeInImage(answerImage3, 350L, baseDelay+350L);
        anim.start();

        // answerImage1 -> alpha 0->1 scaleX 0->1 scaleY 0->1
        answerImage1.setPivotY(answerImage1.getHeight() * 0.85f);
        answerImage1.setPivotX(answerImage1.getWidth() * 0.5f);
        // Image 1 scales in from 620 to 970 ms, overlapping the end of image 3's fade.
        anim = scaleInImage(answerImage1, 350L, baseDelay+570L);
        anim.start();

        // answerImage4 -> alpha 0->1
        anim = fadeInImage(answerImage4, 300L, baseDelay+920L);
        anim.start();

        // answerImage5 -> alpha 0->1
        anim = fadeInImage(answerImage5, 350L, baseDelay+1220L);
        anim.start();

        // answerImage6 -> alpha 0->1
        anim = fadeInImage(answerImage6, 350L, baseDelay+1570L);
        anim.start();

        // answerImage7 -> alpha 0->1
        anim = fadeInImage(answerImage7, 350L, baseDelay+1920L);
        anim.start();

        // From 1970 ms images 6 and 7 cross-fade, and at 2320 ms they swap back, so the two
        // alternate once.
        anim = fadeOutImage(answerImage6, 350L, baseDelay+1920L);
        anim.start();

        anim = fadeInImage(answerImage6, 350L, baseDelay+2270L);
        anim.start();
        anim = fadeOutImage(answerImage7, 350L, baseDelay+2270L);
        anim.start();

        // From 2670 ms all seven images fade out over 200 ms.
        anim = fadeOutImage(answerImage1, 200L, baseDelay+2620L);
        anim.start();
        anim = fadeOutImage(answerImage2, 200L, baseDelay+2620L);
        anim.start();
        anim = fadeOutImage(answerImage3, 200L, baseDelay+2620L);
        anim.start();
        anim = fadeOutImage(answerImage4, 200L, baseDelay+2620L);
        anim.start();
        anim = fadeOutImage(answerImage5, 200L, baseDelay+2620L);
        anim.start();
        anim = fadeOutImage(answerImage6, 200L, baseDelay+2620L);
        anim.start();
        anim = fadeOutImage(answerImage7, 200L, baseDelay+2620L);
        anim.start();
        // The baseDelay value is passed as the duration: the layout fades over 50 ms from 2720 ms,
        // reaching zero at 2770 ms, and its listener then handles the hidden layout.
        anim = fadeOutLayout(answerAnimationLayout, baseDelay, baseDelay+2670L);
        anim.start();




    }

    private ObjectAnimator fadeInImage(ImageView image, Long duration, Long delay){
        // Starts from an explicit 0, so each run begins transparent whatever alpha an earlier run
        // left.
        ObjectAnimator anim = ObjectAnimator.ofFloat(image, "alpha", 0f, 1f);
        anim.setDuration(duration);
        anim.setStartDelay(delay);
        return anim;
    }

    private ObjectAnimator fadeOutImage(ImageView image, Long duration, Long delay){
        // Starts from an explicit 1, so the fade-out works even if the image had not finished
        // fading in.
        ObjectAnimator anim = ObjectAnimator.ofFloat(image, "alpha", 1f, 0f);
        anim.setDuration(duration);
        anim.setStartDelay(delay);
        return anim;
    }

    private ObjectAnimator fadeOutLayout(ConstraintLayout layout, Long duration, Long delay){
        ObjectAnimator anim = ObjectAnimator.ofFloat(layout, "alpha", 1f, 0f);
        anim.setDuration(duration);
        anim.setStartDelay(delay);
        // The listener receives the layout so it can act on it once the fade ends.
        anim.addListener(new HideLayoutListener(this, layout));
        return anim;
    }

    private ObjectAnimator scaleInImage(ImageView image, Long duration, Long delay){
        float startVal = 0;
        float endVal = 1f;
        // Alpha and both scale axes share one animator, so they run with the same duration and
        // delay.
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", startVal, endVal);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", startVal, endVal);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", startVal, endVal);
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(image, alpha, scaleX, scaleY);
        anim.setDuration(duration);
        anim.setStartDelay(delay);
        return anim;
    }
}
