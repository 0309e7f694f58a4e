/*
 * Feeds a RecyclerView list of talk characters, then a locked buy row when buy characters exist,
 * then a final banner-ad row. getItemViewType counts positions against the live Realm talk results
 * and the buy list; onCreateViewHolder inflates the matching holder, and onBindViewHolder
 * dispatches on the holder's class. Character rows show a level gauge computed by TalkCommon, buy
 * rows show a masked entry with a lock, and the last row hosts one shared ADG banner driven by
 * resumeAds and pauseAds. Native nend ads are cached per position in nativeAds and adIndexes,
 * which FriendListNativeAdCallback fills and reads.
 */
package jp.galrato.llc.shinomen1.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.transition.TransitionManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.socdm.d.adgeneration.ADG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.realm.RealmResults;

import jp.galrato.llc.shinomen1.GlideApp;
import jp.galrato.llc.shinomen1.AppRequestBuilder;
import jp.galrato.llc.shinomen1.R;
import jp.galrato.llc.shinomen1.notification.TalkCommon;
import jp.galrato.llc.shinomen1.model.HelpCharacter;
import jp.galrato.llc.shinomen1.model.HelpTalkCharacter;

import net.nend.android.NendAdNative;
import net.nend.android.NendAdNativeClient;
import net.nend.android.NendAdNativeViewBinder;

public class FriendListAdapter
        extends RecyclerView.Adapter {

    /**
     * View-type codes that getItemViewType returns and onCreateViewHolder tests.
     */
    private final int typeChara = 0;
    private final int typeAd = 1;
    private final int typeAdLast = 2;
    private final int typeBuy = 3;
    /**
     * Background colours are resolved once in the constructor. normalColor and secondColor
     * alternate on character rows, and buyColor fills every buy row.
     */
    private final int normalColor;
    private final int secondColor;
    private final int buyColor;
    private LayoutInflater inflater;
    final CharacterSelectListener itemClickListener;
    /**
     * Loaded native ads keyed by adapter position. FriendListNativeAdCallback.onSuccess fills the
     * map, and onBindViewHolder reads it to redraw a row without sending a new request.
     */
    HashMap<Integer, NendAdNative> nativeAds;
    /**
     * Positions that have a loaded native ad. FriendListNativeAdCallback shuffles this list to pick a fallback
     * ad.
     */
    List<Integer> adIndexes = new ArrayList<>();

    /**
     * Live Realm results; each talk is one character row, in this order.
     */
    private RealmResults<HelpTalkCharacter> talks;
    /**
     * Characters for the buy rows; a non-empty list adds one row to countItems.
     */
    private List<HelpCharacter> buyCharacters;

    private NendAdNativeViewBinder nativeViewBinder;
    /**
     * Holds the same image, title and content IDs as nativeViewBinder, and is the binder each
     * ItemViewHolder receives.
     */
    private NativeAdViewIds nativeAdBinder;

    /**
     * One client serves every native ad request, and each request gets its own
     * FriendListNativeAdCallback.
     */
    private NendAdNativeClient nativeClient;

    final TalkCharacterSelectListener talkListener;
    /**
     * Read by BuyCharaViewHolder.onBuyClicked, which skips the call when this is null.
     */
    final private OnClickFriendListCharaBuyListener buyListener;

    // Adgeneration
    ADG adView;

    /**
     * talks and buyCharacters must not be null: a listener is attached to talks right away, and
     * countItems reads the size of buyCharacters.
     */
    public FriendListAdapter(
            Context context,
            RealmResults<HelpTalkCharacter> talks,
            List<HelpCharacter> buyCharacters,
            CharacterSelectListener itemClickListener,
            TalkCharacterSelectListener talkListener,
            OnClickFriendListCharaBuyListener buyListener
    ) {

        this.inflater = LayoutInflater.from(context);
        this.itemClickListener = itemClickListener;
        this.talkListener = talkListener;
        this.buyListener = buyListener;
        // Resolving the colours here means binding a row needs no resource lookups.
        this.normalColor = context.getResources().getColor(R.color.list_item_normal_bg);
        this.secondColor = context.getResources().getColor(R.color.list_item_second_bg);
        this.buyColor = context.getResources().getColor(R.color.list_item_buy_bg);

        this.talks = talks;
        // A FriendListAdapterChangeListener holding this adapter is attached to the live results.
        this.talks.addChangeListener(new FriendListAdapterChangeListener(this));

        this.buyCharacters = buyCharacters;

        this.nativeViewBinder = new NendAdNativeViewBinder.Builder().adImageId(R.id.ad_image).titleId(R.id.ad_title).contentId(R.id.ad_content).prId(R.id.ad_pr, NendAdNative.AdvertisingExplicitly.PR).build();
        nativeClient = new NendAdNativeClient(context, 0, "YOUR_NEND_API_KEY");
        NativeAdViewIds.Builder b = new NativeAdViewIds.Builder();
        b.setLogoImageId(R.id.ad_image);
        b.setTitleId(R.id.ad_title);
        b.setContentId(R.id.ad_content);
        this.nativeAdBinder = b.build();
        this.nativeAds = new HashMap<>();

        initAds(context);
    }

    /**
     * Creates the single ADG banner in rectangle frame size and gives it an AdLoadListener that
     * refers back to this adapter.
     */
    private void initAds(Context context) {
        adView = new ADG(context);
        adView.setLocationId("YOUR_ADG_LOCATION_ID");
        adView.setAdFrameSize(ADG.AdFrameSize.RECT);
        adView.setAdListener(new AdLoadListener(this));
    }

    private int validatePosition(int position) {
        return position;
    }

    /**
     * Counts one row per talk, plus one row if there is at least one buy character, plus one final
     * ad row. Example: 5 talks and 2 buy characters give 5 + 1 + 1 = 7; 5 talks and no buy
     * characters give 6.
     */
    private int countItems() {
        int count = 0;
        count = this.talks.size();
        if (this.buyCharacters.size() > 0) {
            count++;
        }
        count++;
        return count;
    }

    @Override
    public int getItemCount() {
        return countItems();
    }

    /**
     * Shifts the position to 1-based so that the last row equals countItems. With 5 talks and 2
     * buy characters, position 6 becomes 7 == 7, the ad row. Positions 0–4 become 1–5 ≤ 5, the
     * character rows, and position 5 becomes 6, the buy row. With no talks and no buys, position 0
     * is the ad row.
     */
    @Override
    public int getItemViewType(int position) {
        position = position + 1;
        if (position == countItems()) {
            return typeAdLast;
        }
        if (position <= getCharaCount()) {
            return typeChara;
        }
        return typeBuy;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        if (viewType == typeAd) {
            return new ItemViewHolder(inflater.inflate(R.layout.native_ad, parent, false), this.nativeAdBinder);
        }

        if (viewType == typeAdLast) {
            return new AdViewHolder(inflater.inflate(R.layout.native_ad_last, parent, false));
        }

        View itemView;
        if (viewType == typeBuy) {
            itemView = inflater.inflate(R.layout.item_friend_list, parent, false);
            holder = new BuyCharaViewHolder(itemView);

        } else {
            itemView = inflater.inflate(R.layout.item_friend_list, parent, false);
            holder = new CharaViewHolder(itemView);

        }
        return holder;
    }

    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        position = validatePosition(position);

        // Dispatch goes by holder class, not view type; the final else casts to ItemViewHolder for
        // native ad rows.
        if (holder instanceof CharaViewHolder) {
            // Character rows come first, so the adapter position indexes talks directly.
            Log.d("FriendListAdapter", "POSITION:" + position + "[" + position + "]=>ViewHolder: SIZE:" + this.talks.size());
            ((CharaViewHolder) holder).bind(this.talks.get(position), position);

        } else if (holder instanceof BuyCharaViewHolder) {
            // Buy rows follow all character rows, so their index is the position minus the talk
            // count; with 5 talks, position 5 maps to buyCharacters[0].
            Log.d("FriendListAdapter", "POSITION:" + position + "[" + position + "]=>BuyCharaViewHolder: SIZE:" + this.buyCharacters.size());
            ((BuyCharaViewHolder) holder).bind(this.buyCharacters.get(position - getCharaCount()), position);

        } else if (holder instanceof AdViewHolder) {
            Log.d("FriendListAdapter", "POSITION:" + position + "[" + position + "]=>AdViewHolder");
            ((AdViewHolder) holder).showAd();

        } else {
            Log.d("FriendListAdapter", "POSITION:" + position + "[" + position + "]=>AD");

            // Drawing the ad cached for this position avoids a new request each time the row is
            // rebound.
            if (nativeAds.containsKey(position)) {
                ItemViewHolder adViewHolder = (ItemViewHolder) holder;
                nativeAds.get(position).intoView(adViewHolder.rootView, adViewHolder.binder);
            } else {
                // The ad is bound later, in FriendListNativeAdCallback, to this holder.
                nativeClient.loadAd(new FriendListNativeAdCallback(this, position, holder));
            }
        }
    }

    /**
     * Number of character rows, which are the leading rows of the list.
     */
    public int getCharaCount() {
        return this.talks.size();
    }

    /**
     * Holder for one talk-character row: name, level, gauge, icon, retry button and click
     * handlers.
     */
    public class CharaViewHolder extends RecyclerView.ViewHolder {

        /**
         * Reference to the enclosing adapter, reachable from listeners built with this holder.
         */
        final FriendListAdapter adapter = FriendListAdapter.this;
        public final TextView nameText;
        public final TextView levelText;
        public final ImageView icon;
        public final ImageView progressIcon;
        public final ImageView retryIcon;
        public final ConstraintLayout layout;

        public CharaViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.item_friend_list_icon);
            nameText = (TextView) itemView.findViewById(R.id.item_friend_list_user_name);
            progressIcon = (ImageView) itemView.findViewById(R.id.chat_room_mobile_progress);
            layout = (ConstraintLayout) itemView.findViewById(R.id.layout_mobile_display);
            retryIcon = (ImageView) itemView.findViewById(R.id.image_retry);
            levelText = (TextView) itemView.findViewById(R.id.item_level);
        }

        /**
         * Moves the gauge guideline to (100 - progress) / 100 of the layout and animates the move,
         * then picks the gauge image for the level. Example: progress 30 puts the guideline at
         * 0.7, and level 3 shows gauge_lv03. Any level outside 1–9, including 0 or a negative one,
         * shows gauge_lv10.
         */
        private void updateGauge(int level, float progress) {
            ConstraintSet set = new ConstraintSet();
            set.clone(layout);
            set.setGuidelinePercent(R.id.guideline_phone_progress, (100 - progress) / 100.0f);

            // beginDelayedTransition has to come before applyTo; otherwise the constraint change
            // jumps instead of animating.
            TransitionManager.beginDelayedTransition(layout);
            set.applyTo(layout);

            int gaugeDrawable;
            switch (level) {
                case 1:
                    gaugeDrawable = R.drawable.gauge_lv01;
                    break;
                case 2:
                    gaugeDrawable = R.drawable.gauge_lv02;
                    break;
                case 3:
                    gaugeDrawable = R.drawable.gauge_lv03;
                    break;
                case 4:
                    gaugeDrawable = R.drawable.gauge_lv04;
                    break;
                case 5:
                    gaugeDrawable = R.drawable.gauge_lv05;
                    break;
                case 6:
                    gaugeDrawable = R.drawable.gauge_lv06;
                    break;
                case 7:
                    gaugeDrawable = R.drawable.gauge_lv07;
                    break;
                case 8:
                    gaugeDrawable = R.drawable.gauge_lv08;
                    break;
                case 9:
                    gaugeDrawable = R.drawable.gauge_lv09;
                    break;
                default:
                    gaugeDrawable = R.drawable.gauge_lv10;
            }

            progressIcon.setImageResource(gaugeDrawable);
        }

        /**
         * A talk whose character is null returns before any view is changed.
         */
        public void bind(HelpTalkCharacter chara, int position) {

            HelpCharacter character = chara.getCharacter();

            if (character == null) {
                return;
            }

            // The favourite points are truncated to an int and passed as a float. TalkCommon
            // returns the level and the progress that updateGauge reads as a percentage.
            Pair<Integer, Float> level = TalkCommon.getLevelProgress((float) chara.getFavoritePoint().intValue());
            int levelInt = level.first;

            this.nameText.setText(character.getNickName());
            this.levelText.setText(String.valueOf(levelInt));

            updateGauge(levelInt, level.second);


            // A stored icon is loaded through Glide without animation; otherwise a default icon is
            // chosen by target sex, where 0 picks the male icon.
            if (character.dataIcon() != null) {
                AppRequestBuilder<Drawable> request = GlideApp.with(itemView.getContext())
                        .load(character.dataIcon());
                request.dontAnimate();
                request.into(this.icon);
            } else {
                this.icon.setImageResource(character.getTargetSex() == 0 ? R.drawable.user_icon_male : R.drawable.user_icon_female);
            }

            this.retryIcon.setOnClickListener(new CharaRetryClickListener(this, chara));

            // Colours alternate by position parity: even positions use normalColor and odd ones
            // use secondColor.
            this.itemView.setBackgroundColor(position % 2 == 0 ? normalColor : secondColor);
            this.itemView.setOnClickListener(new CharacterInfoClickListener(this, chara));
        }


    }

    /**
     * Holder for a buy row. It shows the character's icon with a masked name, level 1, an empty
     * gauge and a lock, and a click on it goes to ChargeConfirmClickListener.
     */
    public class BuyCharaViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameText;
        public final TextView levelText;
        public final ImageView icon;
        public final ImageView progressIcon;
        public final ImageView retryIcon;
        public final ConstraintLayout layout;
        public final LinearLayout cell;
        public final ImageView lockIcon;

        public BuyCharaViewHolder(View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.item_friend_list_icon);
            nameText = (TextView) itemView.findViewById(R.id.item_friend_list_user_name);
            progressIcon = (ImageView) itemView.findViewById(R.id.chat_room_mobile_progress);
            layout = (ConstraintLayout) itemView.findViewById(R.id.layout_mobile_display);
            retryIcon = (ImageView) itemView.findViewById(R.id.image_retry);
            levelText = (TextView) itemView.findViewById(R.id.item_level);
            cell = (LinearLayout) itemView.findViewById(R.id.friend_list_cell);
            lockIcon = (ImageView) itemView.findViewById(R.id.chat_room_lock);
        }

        /**
         * Forwards a purchase request to the adapter's buy listener; the call is skipped when no
         * listener was given.
         */
        final void onBuyClicked() {
            if (buyListener != null) {
                buyListener.onCharaBuyRequested();
            }
        }

        /**
         * Same gauge logic as CharaViewHolder.updateGauge. bind always passes level 1 and progress
         * 0, so the guideline sits at 1.0 and gauge_lv01 is shown.
         */
        private void updateGauge(int level, float progress) {
            ConstraintSet set = new ConstraintSet();
            set.clone(layout);
            set.setGuidelinePercent(R.id.guideline_phone_progress, (100 - progress) / 100.0f);

            TransitionManager.beginDelayedTransition(layout);
            set.applyTo(layout);

            int gaugeDrawable;
            switch (level) {
                case 1:
                    gaugeDrawable = R.drawable.gauge_lv01;
                    break;
                case 2:
                    gaugeDrawable = R.drawable.gauge_lv02;
                    break;
                case 3:
                    gaugeDrawable = R.drawable.gauge_lv03;
                    break;
                case 4:
                    gaugeDrawable = R.drawable.gauge_lv04;
                    break;
                case 5:
                    gaugeDrawable = R.drawable.gauge_lv05;
                    break;
                case 6:
                    gaugeDrawable = R.drawable.gauge_lv06;
                    break;
                case 7:
                    gaugeDrawable = R.drawable.gauge_lv07;
                    break;
                case 8:
                    gaugeDrawable = R.drawable.gauge_lv08;
                    break;
                case 9:
                    gaugeDrawable = R.drawable.gauge_lv09;
                    break;
                default:
                    gaugeDrawable = R.drawable.gauge_lv10;
            }

            progressIcon.setImageResource(gaugeDrawable);
        }

        public void bind(HelpCharacter chara, int position) {

            HelpCharacter character = chara;

            if (character == null) {
                return;
            }

            int levelInt = 1;

            // The name is masked and the level fixed at 1 whatever the character's own data.
            this.nameText.setText("???");
            this.levelText.setText(String.valueOf(levelInt));
            this.lockIcon.setVisibility(View.VISIBLE);
            updateGauge(levelInt, 0);


            if (character.dataIcon() != null) {
                AppRequestBuilder<Drawable> request = GlideApp.with(itemView.getContext())
                        .load(character.dataIcon());
                request.dontAnimate();
                request.into(this.icon);
            } else {
                this.icon.setImageResource(character.getTargetSex() == 0 ? R.drawable.user_icon_male : R.drawable.user_icon_female);
            }


            // Every buy row uses buyColor instead of alternating, and its click handler gets this
            // holder.
            this.itemView.setBackgroundColor(buyColor);
            this.itemView.setOnClickListener(new ChargeConfirmClickListener(this));
        }
    }

    /**
     * Holder for the last row, which hosts the adapter's single ADG banner.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        public final FrameLayout adFrame;

        public AdViewHolder(View itemView) {
            super(itemView);
            this.adFrame = (FrameLayout) itemView.findViewById(R.id.layout_ad_last);
        }

        /**
         * The banner is added only when the frame has no children, so rebinding the same holder
         * never adds it twice.
         */
        public void showAd() {
            Log.d("FriendListAdapter", "ADVIEW:" + this.adFrame.getChildCount());
            if (this.adFrame.getChildCount() == 0) {
                this.adFrame.removeAllViews();
                this.adFrame.addView(FriendListAdapter.this.adView);
            }
        }
    }

    /**
     * resumeAds and pauseAds start and pause the shared banner, which is the same object
     * AdLoadListener restarts after a failure.
     */
    public void resumeAds() {
        if (adView != null) {
            adView.start();
        }
    }

    public void pauseAds() {
        if (adView != null) {
            adView.pause();
        }
    }



}
