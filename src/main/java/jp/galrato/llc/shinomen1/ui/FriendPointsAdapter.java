/*
 * Binds each HelpTalkCharacter from a live Realm collection to a list row. Each row shows the
 * character's nickname, icon and favorite points, plus the happy and bad endings reached against
 * the totals for that character. The adapter is built with automatic updates on, so rows follow
 * changes in the Realm results, and each row's item id is its character id. Each bind opens the
 * default Realm briefly to look up that character's endings.
 */
package jp.galrato.llc.shinomen1.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmRecyclerViewAdapter;

import java.util.List;

import jp.galrato.llc.shinomen1.AppRequestBuilder;
import jp.galrato.llc.shinomen1.GlideApp;
import jp.galrato.llc.shinomen1.R;
import jp.galrato.llc.shinomen1.model.HelpCharacter;
import jp.galrato.llc.shinomen1.model.HelpEnding;
import jp.galrato.llc.shinomen1.model.HelpTalkCharacter;
import jp.galrato.llc.shinomen1.model.TalkEnding;

/**
 * トーク相手と、好感度が表示されるリストアダプタ
 */
public class FriendPointsAdapter extends RealmRecyclerViewAdapter<HelpTalkCharacter, FriendPointsAdapter.FriendViewHolder> {

    public FriendPointsAdapter(OrderedRealmCollection<HelpTalkCharacter> data) {
        // The second argument turns on automatic updates, so the list redraws when the underlying
        // Realm results change.
        super(data, true);
    }

    @Override
    public long getItemId(int position) {
        // Returns the character id as the row's item id, so each id stands for one character.
        return getItem(position).getCharID();
    }

    @Override
    public FriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_friend_list_for_points, parent, false);
        return new FriendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FriendViewHolder viewHolder, int position) {
        viewHolder.bind(getItem(position));
    }

    public class FriendViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;
        public final TextView favPointView;
        public final TextView happyEndView;
        public final TextView badEndView;

        public FriendViewHolder(View v) {
            super(v);
            iconView = (ImageView) v.findViewById(R.id.friend_icon);
            nameView = (TextView) v.findViewById(R.id.friend_name);
            favPointView = (TextView) v.findViewById(R.id.friend_fav_point);
            happyEndView = (TextView) v.findViewById(R.id.friend_happy_end);
            badEndView = (TextView) v.findViewById(R.id.friend_bad_end);
        }

        //バッドエンドとハッピーエンドの数を数える
        private void showEndingCounts(Context context, int charId) {
            int happyEndCountByChar = HelpEnding.getHappyEndCountByChar(charId);
            int badEndCountByChar = HelpEnding.getBadEndCountByChar(charId);

            List<TalkEnding> talkEndings = TalkEnding.getEndingsFromCharID(charId);

            int badEnd = 0;
            int happyEnd = 0;
            // One Realm instance serves every lookup in the loop and is closed by
            // try-with-resources once the loop ends.
            try (Realm realm = Realm.getDefaultInstance()) {
                for (TalkEnding e : talkEndings) {
                    HelpEnding ending = HelpEnding.getEndingByID(realm, e.getEndingID(), e.getCharID());
                    // The flag is a Boolean object, so null is checked before it is unboxed.
                    if (ending != null && ending.getHappyFlag() != null && ending.getHappyFlag()) {
                        happyEnd++;
                    } else {
                        badEnd++;
                    }
                }
            }
            happyEndView.setText(String.format(context.getString(R.string.profile_happy_end_format)
                    , happyEnd, happyEndCountByChar));
            badEndView.setText(String.format(context.getString(R.string.profile_bad_end_format)
                    , badEnd, badEndCountByChar));
        }

        public void bind(HelpTalkCharacter friend) {
            final HelpCharacter character = friend.getCharacter();
            // When the friend has no linked character, none of the row's views are set.
            if (character != null) {
                nameView.setText(character.getNickName());
                // This text in happyEndView is replaced by showEndingCounts at the end of bind.
                happyEndView.setText(String.valueOf(HelpTalkCharacter.favoriteGetbyCharID(friend.getCharID())));
                // With icon data, Glide loads it cropped to a circle; otherwise a bundled icon is
                // chosen by target sex, 0 selecting the male icon and any other value the female
                // one.
                if (character.dataIcon() != null) {
                    AppRequestBuilder<Drawable> request = GlideApp.with(itemView.getContext())
                            .load(character.dataIcon());
                    request.circleCrop();
                    request.into(iconView);
                } else {
                    iconView.setImageResource(
                            (character.getTargetSex() == 0)
                                    ? R.drawable.user_icon_male
                                    : R.drawable.user_icon_female);
                }
                favPointView.setText(String.format(itemView.getContext().getString(R.string.profile_fav_point_format), friend.getFavoritePoint()));
                // Ending counts use the view's own context to read the format strings.
                showEndingCounts(itemView.getContext(), friend.getCharID());
            }
        }
    }
}
