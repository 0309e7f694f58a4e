/*
 * Shows chat rooms from a Realm result set in a RecyclerView, with a native ad in every fifth row.
 * getItemViewType marks which rows are ads and getItemCount sizes the list. For each non-ad
 * position, onBindViewHolder maps the position back to a data index with toDataIndex, then
 * ChatRoomViewHolder.bind fills the row. An ad row is bound from the nativeAds map, keyed by list
 * position, or loaded through adClient when that position has no ad yet. A row tap travels from
 * HelpCharacterClickListener through the holder's adapter reference to the listener given to the
 * constructor.
 */
package jp.galrato.llc.shinomen1.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.realm.Realm;

import jp.galrato.llc.shinomen1.GlideApp;
import jp.galrato.llc.shinomen1.AppRequestBuilder;
import jp.galrato.llc.shinomen1.R;
import jp.galrato.llc.shinomen1.model.HelpCharacter;
import jp.galrato.llc.shinomen1.model.HelpEnding;
import jp.galrato.llc.shinomen1.model.HelpTalkCharacter;
import jp.galrato.llc.shinomen1.notification.AppUtils;
import jp.galrato.llc.shinomen1.notification.UserPrefs;

import net.nend.android.NendAdNative;
import net.nend.android.NendAdNativeClient;
import net.nend.android.NendAdNativeViewBinder;

public class ChatRoomAdapter extends RecyclerView.Adapter {
    private final int adViewType;
    private final int itemViewType;
    private NendAdNativeClient adClient;
    /**
     * Shared by toDataIndex, computeItemCount and getItemViewType, which must all use the same
     * spacing for positions and data indices to line up.
     */
    private int adInterval;
    private NendAdNativeViewBinder adViewBinder;
    List<Integer> adPositions;

    private final CharacterSelectListener chatRoomListener;
    final CharacterClickListener listener;

    private LayoutInflater inflater;

    /**
     * Holds bound ads by list position, so scrolling back to an ad row reuses its ad instead of
     * loading a new one.
     */
    HashMap<Integer, NendAdNative> nativeAds;
    private final int normalBgColor;
    private final int secondBgColor;
    private io.realm.RealmResults<HelpTalkCharacter> talkCharacters;
    private final String userName;

    public class ChatRoomViewHolder extends RecyclerView.ViewHolder {
        /**
         * Lets HelpCharacterClickListener reach the adapter's listener from a holder.
         */
        final ChatRoomAdapter adapter = ChatRoomAdapter.this;
        public final ImageView badImageView;
        public final TextView commentsView;
        public final TextView datetimeView;
        public final ImageView happyImageView;
        public final ImageView icon;
        public final ImageView pointView;
        public final TextView userNameView;

        public ChatRoomViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.item_icon);
            userNameView = (TextView) view.findViewById(R.id.item_user_name);
            commentsView = (TextView) view.findViewById(R.id.item_comments);
            datetimeView = (TextView) view.findViewById(R.id.item_datetime);
            pointView = (ImageView) view.findViewById(R.id.item_point);
            badImageView = (ImageView) view.findViewById(R.id.bad_image);
            happyImageView = (ImageView) view.findViewById(R.id.happy_image);
        }

        /**
         * The ending check runs last, so its text and icons override the last message and unread
         * dot set earlier in this method.
         */
        public void bind(HelpTalkCharacter helpTalkCharacter, int position) {
            HelpCharacter character = helpTalkCharacter.getCharacter();
            datetimeView.setText(AppUtils.formatDateLabel(helpTalkCharacter.getLastMessageTime()));
            // INVISIBLE rather than GONE, so the hidden unread dot still keeps its space.
            pointView.setVisibility(helpTalkCharacter.getUnreadFlag() ? View.VISIBLE : View.INVISIBLE);
            if (helpTalkCharacter.getLastMessage() != null) {
                commentsView.setText(helpTalkCharacter.getLastMessage().replace("%%name%%", userName));
            }
            // With no character, the name is blank, the male icon shows and a tap opens nothing,
            // so a recycled holder keeps nothing from its earlier row.
            if (character != null) {
                userNameView.setText(character.getNickName());
                if (character.dataIcon() != null) {
                    AppRequestBuilder<Drawable> request = GlideApp.with(itemView.getContext()).load(character.dataIcon());
                    request.circleCrop();
                    request.into(icon);
                } else {
                    icon.setImageResource(character.getTargetSex() == 0 ? R.drawable.user_icon_male : R.drawable.user_icon_female);
                }
                itemView.setOnClickListener(new HelpCharacterClickListener(this, character));
            } else {
                userNameView.setText(null);
                icon.setImageResource(R.drawable.user_icon_male);
                itemView.setOnClickListener(null);
            }
            // Stripes follow the list position, ad rows included, so position 0 gets normalBgColor
            // and position 1 gets secondBgColor.
            itemView.setBackgroundColor(position % 2 == 0 ? ChatRoomAdapter.this.normalBgColor : ChatRoomAdapter.this.secondBgColor);
            if (helpTalkCharacter.getEndingID() != null) {
                // A Realm is opened for each bind that has an ending and is closed once the lookup
                // is done.
                try (Realm realm = Realm.getDefaultInstance()) {
                    HelpEnding ending = HelpEnding.getEndingByID(realm, helpTalkCharacter.getEndingID(), helpTalkCharacter.getCharID());
                    if (ending.getHappyFlag()) {
                        commentsView.setText("HAPPY END");
                        pointView.setVisibility(View.GONE);
                        happyImageView.setVisibility(View.VISIBLE);
                        badImageView.setVisibility(View.GONE);
                    } else {
                        commentsView.setText("BAD END");
                        pointView.setVisibility(View.GONE);
                        happyImageView.setVisibility(View.GONE);
                        badImageView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Without an ending both end icons are hidden, so a recycled holder does not keep
                // one from an earlier ended room.
                happyImageView.setVisibility(View.GONE);
                badImageView.setVisibility(View.GONE);
            }
        }
    }

    public ChatRoomAdapter(Context context, io.realm.RealmResults<HelpTalkCharacter> talks,
                    CharacterClickListener onTouchItemListener, CharacterSelectListener onTouchChatRoomListener) {
        itemViewType = 0;
        adViewType = 1;
        adPositions = new ArrayList<>();
        nativeAds = new HashMap<>();
        adInterval = 5;
        inflater = LayoutInflater.from(context);
        listener = onTouchItemListener;
        chatRoomListener = onTouchChatRoomListener;
        // The user name is read once here, so %%name%% in messages uses the name current when the
        // adapter was built.
        userName = UserPrefs.getUserName(PreferenceManager.getDefaultSharedPreferences(context));
        normalBgColor = context.getResources().getColor(R.color.list_item_normal_bg);
        secondBgColor = context.getResources().getColor(R.color.list_item_second_bg);
        talkCharacters = talks;
        // The change listener is given this adapter, so it is called with it whenever the Realm
        // results change.
        talkCharacters.addChangeListener(new ChatRoomAdapterChangeListener(this));
        adViewBinder = new NendAdNativeViewBinder.Builder().adImageId(R.id.ad_image).titleId(R.id.ad_title).contentId(R.id.ad_content).prId(R.id.ad_pr, NendAdNative.AdvertisingExplicitly.PR).build();
        adClient = new NendAdNativeClient(context, 0, "YOUR_NEND_API_KEY");
    }

    // Every adInterval-th row is an ad, so list positions are shifted back to data indices.
    private int toDataIndex(int position) {
        // For example, position 3 gives 3 and position 6 gives 6 - 1 = 5. Ad positions such as 4
        // are never bound as data.
        return position - Double.valueOf(Math.floor((double) (((float) position) / ((float) adInterval)))).intValue();
    }

    /**
     * Adds one ad row for every adInterval - 1 data rows. For example, 8 rooms give 8 + 2 = 10
     * rows with ads at positions 4 and 9, and 3 rooms give 3 rows with no ad.
     */
    private int computeItemCount() {
        int size = talkCharacters.size();
        return size + Double.valueOf(Math.floor((double) (((float) size) / ((float) (adInterval - 1))))).intValue();
    }

    @Override
    public int getItemCount() {
        return computeItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Counting from 1, every adInterval-th row is an ad: with 5, positions 4, 9 and 14 return
        // adViewType. The itemCount == 0 case arises only for position -1.
        int itemCount = position + 1;
        return (itemCount == 0 || itemCount % adInterval != 0) ? itemViewType : adViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the ad type gets a chat room row.
        if (viewType != adViewType) {
            return new ChatRoomViewHolder(inflater.inflate(R.layout.item_chatroom_list, parent, false));
        }
        return new ItemViewHolder(inflater.inflate(R.layout.native_ad, parent, false), adViewBinder);
    }

    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The index is computed for ad rows too, but there it is only logged.
        int dataIndex = toDataIndex(position);
        if (holder instanceof ChatRoomViewHolder) {
            Log.d("ChatRoomAdapter", "POSITION:" + position + "[" + dataIndex + "]=>ViewHolder");
            ((ChatRoomViewHolder) holder).bind(talkCharacters.get(dataIndex), position);
            return;
        }
        Log.d("ChatRoomAdapter", "POSITION:" + position + "[" + dataIndex + "]=>AD");
        // Ads are looked up by list position, not by data index.
        if (nativeAds.containsKey(position)) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            (nativeAds.get(position)).intoView(itemViewHolder.rootView, itemViewHolder.binder);
            return;
        }
        // With no stored ad, a load is started and its callback is given this adapter, the
        // position and the holder for the ad row.
        adClient.loadAd(new ChatRoomNativeAdCallback(this, position, holder));
    }
}
