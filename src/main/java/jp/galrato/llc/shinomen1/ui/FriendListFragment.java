/*
 * Shows the user's name, a like-level gauge, and a list built from the Realm's HelpTalkCharacter
 * rows plus the characters that can still be bought. onAttach stores the host context under seven
 * listener roles. onCreate opens the Realm and registers the user-name receiver, and onDestroy
 * undoes both. onCreateView reads the name from preferences, works out the level and percent from
 * the summed favorite points, and builds the adapter with listeners taken in onAttach. It relies
 * on the fragment lifecycle running attach and create before the view. onResume reports the
 * character count to the host, resumes ads and updates the count label, and onPause pauses ads.
 */
package jp.galrato.llc.shinomen1.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

import jp.galrato.llc.shinomen1.R;
import jp.galrato.llc.shinomen1.model.HelpCharacter;
import jp.galrato.llc.shinomen1.model.HelpTalkCharacter;

/**
 * Friend list screen with the user's name, the like-level gauge and the list. The host context
 * must implement every listener interface checked in onAttach, or attaching throws.
 */
public class FriendListFragment extends android.support.v4.app.Fragment {
    /**
     * Package-private, unlike most of the views here. It is filled with the stored user name in
     * onCreateView.
     */
    TextView profileNameText;
    private View myProfileLayout;
    private TextView userLevelText;
    private ImageView gaugeImage;
    private ConstraintLayout mobileDisplayLayout;
    private TextView friendListText;
    private RecyclerView friendRecyclerView;
    private FriendListAdapter friendAdapter;
    /**
     * Default shared preferences of the inflater's context. It is assigned in onCreateView and is
     * null before that.
     */
    SharedPreferences preferences;
    ProfileDialog profileDialog;
    private Realm realm;

    /**
     * Taken from the host in onAttach and handed to the adapter together with retryListener and
     * charaBuyListener.
     */
    private CharacterSelectListener interactionListener;

    /**
     * This field and the other package-private listeners are assigned in onAttach but are not
     * passed to the adapter; their package access lets classes in this package read them.
     */
    OnClickShareListener shareListener;

    OnClickProfileSettingsListener profileSettingsListener;


    private OnClickFriendListRetryListener retryListener;
    private OnSetFriendsListListener setFriendsListListener;
    OnFriendListButtonTapSoundListener friendButtonSoundListener;
    private OnClickFriendListCharaBuyListener charaBuyListener;

    /**
     * Registered in onCreate and unregistered in onDestroy() through this same object; replacing it in
     * between would leave the first instance registered.
     */
    private BroadcastReceiver updateReceiver = new UserNameReceiver(this);

    /**
     * ゲージレイアウトの設定
     *
     * @param level LV
     * @param ratio いいね率
     */
    private void setGaugeLevel(int level,
                               float ratio) {
        int gaugeResourceId;
        // The gauge fill is set by a guideline placed at (100 - ratio) / 100 of the layout height.
        // A ratio of 30 gives 0.7, and a ratio of 100 gives 0, the full gauge, so the ratio is
        // read as a percent.
        android.support.constraint.ConstraintSet constraintSet = new android.support.constraint.ConstraintSet();
        constraintSet.clone(mobileDisplayLayout);//現在のconstraintをclone
        //bias 計算 100%満杯からの逆転計算
        constraintSet.setGuidelinePercent(R.id.guideline_phone_progress, (100F - ratio)/100F);
        // Must run before applyTo so that the transition captures the guideline change and
        // animates it.
        android.support.transition.TransitionManager.beginDelayedTransition(mobileDisplayLayout);
        constraintSet.applyTo(mobileDisplayLayout);
        // ゲージのレベル設定　設定する画像を選択
        switch(level){
            case 1: gaugeResourceId = R.drawable.gauge_lv01; break;
            case 2: gaugeResourceId = R.drawable.gauge_lv02; break;
            case 3: gaugeResourceId = R.drawable.gauge_lv03; break;
            case 4: gaugeResourceId = R.drawable.gauge_lv04; break;
            case 5: gaugeResourceId = R.drawable.gauge_lv05; break;
            case 6: gaugeResourceId = R.drawable.gauge_lv06; break;
            case 7: gaugeResourceId = R.drawable.gauge_lv07; break;
            case 8: gaugeResourceId = R.drawable.gauge_lv08; break;
            case 9: gaugeResourceId = R.drawable.gauge_lv09; break;
            default: gaugeResourceId = R.drawable.gauge_lv10; break;
        }
        gaugeImage.setImageResource(gaugeResourceId);
    }

    @Override
    public void onDestroy() {
        Log.d("FriendListFragment", "onDestroy.");
        // Undoes onCreate: the receiver registered there is removed, and the Realm opened there
        // is closed.
        android.support.v4.content.LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(updateReceiver);
        if(realm != null) realm.close();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops every reference to the host taken in onAttach; they are set again on the next
        // attach.
        interactionListener = null;
        shareListener = null;
        profileSettingsListener = null;
        retryListener = null;
        setFriendsListListener = null;
        friendButtonSoundListener = null;
        charaBuyListener = null;
    }

    @Override
    public void onPause(){
        super.onPause();
        // friendAdapter is built only in onCreateView, so it stays null if the view was never
        // created.
        if(friendAdapter != null){
            // Ads stay paused while the fragment is in the background and are resumed again in
            // onResume().
            friendAdapter.pauseAds();
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        int charaCount;
        // リストに登録されているキャラクター数が変化
        if(setFriendsListListener != null && friendAdapter != null){
            // Reports the current character count to the host each time onResume() runs, because the list
            // can change while the screen is away.
            charaCount = friendAdapter.getCharaCount();
            setFriendsListListener.onProgress(charaCount);
        }
        if(friendAdapter != null){
            friendAdapter.resumeAds();
        }
        // 友だち人数
        charaCount = friendAdapter.getCharaCount();
        // TODO:ハードコードをなんとかする
        friendListText.setText(String.format("友だち(%d)", charaCount));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        int likePoint;
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_friend_list,
                                         container,
                                         false);
        // Must be set before the user name is read on the next lines.
        preferences = PreferenceManager.getDefaultSharedPreferences(inflater.getContext());
        // ユーザ名設定
        profileNameText = view.findViewById(R.id.profile_name);
        profileNameText.setText(jp.galrato.llc.shinomen1.notification.UserPrefs.getUserName(preferences));
        // タッチ領域にクリックリスナーを設定
        myProfileLayout = view.findViewById(R.id.layout_my_profile);
        //gauge
        userLevelText = view.findViewById(R.id.user_level);
        gaugeImage = view.findViewById(R.id.chat_room_mobile_progress);
        mobileDisplayLayout = view.findViewById(R.id.layout_mobile_display);
        // 友達リスト
        friendListText = view.findViewById(R.id.friend_list_text);
        //ゲージ表示のレベルの設定
        likePoint = 0;
        // Shows Lv.0 until the computed level replaces it a few lines below.
        userLevelText.setText(String.format("Lv.%d", likePoint));//レベル画像
        // 自分の設定ダイアログ
        myProfileLayout.setOnClickListener(new ShowDialogClickListener(this));
        //好感度の取得から表示～
        Pair pair = jp.galrato.llc.shinomen1.notification.TalkCommon.calculateLikeLevel(HelpTalkCharacter.getSumFavoritePoint() / 10L);
        Log.i("FriendListFragment", "allFavorite = " + HelpTalkCharacter.getSumFavoritePoint());
        Log.i("FriendListFragment", "level = " + pair.first);
        Log.i("FriendListFragment", "percent = " + pair.second);
        // The raw Pair's first value is cast to int and its second to float. By Java's casting
        // rules, first must be an Integer and second a Float, or the casts throw
        // ClassCastException.
        setGaugeLevel((int)pair.first, (float)pair.second);
        userLevelText.setText(String.format("Lv.%d", pair.first));
        // RecyclerViewにのせるデータを作成
        List<HelpCharacter> appearTargetCharactersBuy = HelpCharacter.getAppearTargetCharactersBuy();
        // Keeps, in source order, only the buy-target characters that have a deep link and whose
        // deep link is not yet marked as purchased in preferences. Characters with no deep link
        // are left out.
        List<HelpCharacter> buyableCharacters = new ArrayList<>();
        for(int i = 0; i < appearTargetCharactersBuy.size(); i++){
            HelpCharacter character = appearTargetCharactersBuy.get(i);
            String targetDeepLink = jp.galrato.llc.shinomen1.notification.TalkCommon.getDeepLink(character.getCharID());
            if( targetDeepLink == null ) continue;
            if(jp.galrato.llc.shinomen1.notification.TalkCommon.isPurchased(targetDeepLink, preferences)) continue;
            buyableCharacters.add(character);

        }
        // The adapter gets the listener references held at this point, so clearing them later in
        // onDetach() does not change what the adapter holds.
        friendAdapter = new FriendListAdapter(inflater.getContext(),
                                              realm.where(HelpTalkCharacter.class).findAll(),
                                              buyableCharacters,
                                              interactionListener,
                                              retryListener,
                                              charaBuyListener);

        friendRecyclerView = view.findViewById(R.id.list_friend);
        // A LinearLayoutManager built this way lists its items vertically.
        friendRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        friendRecyclerView.setAdapter(friendAdapter);
        android.support.v4.app.FragmentActivity activity = getActivity();
        // The divider is added only when an activity is present. Its orientation comes from a
        // fresh LinearLayoutManager, which defaults to vertical and so matches the list's layout
        // manager.
        if(activity != null) {
            android.support.v7.widget.DividerItemDecoration dividerItemDecoration = new android.support.v7.widget.DividerItemDecoration(inflater.getContext(),
                                                     new LinearLayoutManager(activity).getOrientation());
            friendRecyclerView.addItemDecoration(dividerItemDecoration);
        }
       return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The checks run in order and the first missing interface throws. Any listeners from
        // earlier checks stay assigned when that happens.
        if (context instanceof CharacterSelectListener) {
            interactionListener = (CharacterSelectListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener");
        }

        if (context instanceof OnClickShareListener) {
            shareListener = (OnClickShareListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnClickShareListener");
        }

        if (context instanceof OnClickProfileSettingsListener) {
            profileSettingsListener = (OnClickProfileSettingsListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnClickProfileSettingsListener");
        }

        if (context instanceof OnClickFriendListRetryListener) {
            retryListener = (OnClickFriendListRetryListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnClickRetryListener");
        }

        if (context instanceof OnSetFriendsListListener) {
            setFriendsListListener = (OnSetFriendsListListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnSetFriendsListListener");
        }

        if(context instanceof OnFriendListButtonTapSoundListener ){
            friendButtonSoundListener = (OnFriendListButtonTapSoundListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFriendListButtonTapSoundListener");
        }

        if(context instanceof OnClickFriendListCharaBuyListener){
            charaBuyListener = (OnClickFriendListCharaBuyListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnClickFriendListCharaBuyListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Opened here and closed in onDestroy(); the adapter built in onCreateView
        // reads from it.
        realm = Realm.getDefaultInstance();
        // レシーバ登録
        IntentFilter intentFilter = new IntentFilter();
        // This one action is the only one that reaches updateReceiver.
        intentFilter.addAction("jp.galrato.llc.shinomen1.ACTION_UPDATE_USER_NAME");
        // Registered with the app-local broadcast manager, so only broadcasts sent through
        // LocalBroadcastManager in this process are delivered.
        android.support.v4.content.LocalBroadcastManager.getInstance(getContext())
           .registerReceiver(updateReceiver, intentFilter);
    }

}
