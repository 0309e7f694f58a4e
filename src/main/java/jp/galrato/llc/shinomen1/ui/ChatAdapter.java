/*
 * Binds chat history records from a Realm collection into chat rows, putting Answer messages on
 * the self side and every other type on the sender side. The adapter holds the user name, read
 * once from preferences, the chat partner, and a list of positions that have already vibrated,
 * which all holders share. onCreateViewHolder records the hosting MainActivity that bind later
 * uses for vibration, so a holder must come from it before any bind. Each holder keeps its own
 * MediaPlayer and passes itself to the image, sound and icon click listeners.
 */
package jp.galrato.llc.shinomen1.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.util.ArrayList;

import jp.galrato.llc.shinomen1.AppConfig;
import jp.galrato.llc.shinomen1.AppRequestBuilder;
import jp.galrato.llc.shinomen1.GlideApp;
import jp.galrato.llc.shinomen1.MainActivity;
import jp.galrato.llc.shinomen1.R;
import jp.galrato.llc.shinomen1.model.HelpCharacter;
import jp.galrato.llc.shinomen1.model.HelpHistory;
import jp.galrato.llc.shinomen1.model.HelpReadHistory;
import jp.galrato.llc.shinomen1.model.MessageImage;
import jp.galrato.llc.shinomen1.notification.AppUtils;
import jp.galrato.llc.shinomen1.notification.UserPrefs;

public class ChatAdapter extends RealmRecyclerViewAdapter<HelpHistory, ChatAdapter.MessageViewHolder> {
    private String userName;
    private HelpCharacter character;
    IndexSelectListener callback;
    /**
     * Assigned from the parent's context in onCreateViewHolder; until the first holder is created
     * it is null, and bind calls vibrate on it.
     */
    MainActivity mainActivity;
    public boolean showIcon;
    /**
     * Positions, not messages, that have vibrated. Entries are only added, never removed, so each
     * position vibrates at most once for this adapter's lifetime.
     */
    private ArrayList<Integer> vibratedPositions;
    public int chatRoomId;
    boolean answerSelected;
    Context context;

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        final ChatAdapter parent = ChatAdapter.this;

        private final View senderLayout;
        private final View selfLayout;
        private final ImageView senderIcon;
        private final TextView senderNickname;
        private final TextView senderMessage;
        private final ImageView senderImage;
        final ImageView senderSoundPlay;
        final ImageView senderSoundStop;
        private final TextView senderTime;

        private final TextView selfReadFlag;
        private final TextView selfMessage;
        private final TextView selfTime;

        private final ImageView senderCallResponse;
        private final ImageView senderCallMiss;

        /**
         * Created on this holder's first bind and reused on every later bind of the same holder.
         */
        MediaPlayer mediaPlayer;

        public MessageViewHolder(View viewItem) {
            super(viewItem);

            senderLayout = viewItem.findViewById(R.id.layout_chat_sender);
            selfLayout = viewItem.findViewById(R.id.layout_chat_self);
            senderIcon = viewItem.findViewById(R.id.icon_chat_sender);
            senderNickname = viewItem.findViewById(R.id.chat_sender_nickname);
            senderMessage = viewItem.findViewById(R.id.chat_sender_message);
            senderImage = viewItem.findViewById(R.id.chat_sender_image);
            senderSoundPlay = viewItem.findViewById(R.id.chat_sender_sound_play);
            senderSoundStop = viewItem.findViewById(R.id.chat_sender_sound_stop);
            senderTime = viewItem.findViewById(R.id.chat_sender_time);
            selfReadFlag = viewItem.findViewById(R.id.chat_self_read_frag);
            selfMessage = viewItem.findViewById(R.id.chat_self_message);
            selfTime = viewItem.findViewById(R.id.chat_self_time);
            senderCallResponse = viewItem.findViewById(R.id.chat_sender_call_response);
            senderCallMiss = viewItem.findViewById(R.id.chat_sender_call_miss);
        }

        /**
         * Hides every sender-side part, then shows one side and reveals the part that matches the
         * message type. On the sender side it also handles the one-time vibration and sets the
         * name, icon and time.
         */
        public void bind(HelpHistory response, int position) {

            String content = response.getContent();
            if (content != null) {
                // Every placeholder becomes the stored user name; for example, "Hi %%name%%" with
                // the name Yuki becomes "Hi Yuki".
                content = content.replace("%%name%%", userName);
            }

            // The holder's player is made on its first bind and kept for later binds; the sound
            // listeners receive this holder.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }

            // 自分のメッセージかどうか
            boolean isMyMessage = response.getMessageType() == AppConfig.MessageType.Answer.getValue();
            // INVISIBLE rather than GONE keeps the hidden side's space in the row.
            senderLayout.setVisibility(isMyMessage ? View.INVISIBLE : View.VISIBLE);
            selfLayout.setVisibility(isMyMessage ? View.VISIBLE : View.INVISIBLE);

            // Holders are recycled, so parts shown for an earlier message must be hidden first;
            // the switch below turns on only the part for this type.
            senderMessage.setVisibility(View.GONE);
            senderImage.setVisibility(View.GONE);
            senderSoundPlay.setVisibility(View.GONE);
            senderSoundStop.setVisibility(View.GONE);
            senderCallResponse.setVisibility(View.GONE);
            senderCallMiss.setVisibility(View.GONE);

            if(isMyMessage){
                selfMessage.setText(content);
                selfTime.setText(AppUtils.formatTimeOfDay(response.getMessageTime()));
                // The read count is narrowed to an int, then widened to long. A count of 0 or less
                // clears the label; 3 shows "既読 3".
                long readNum = HelpReadHistory.getReadNum(response.getCharID(), response.getHistoryID()).intValue();

                if(readNum <= 0){
                    selfReadFlag.setText("");
                }else{
                    selfReadFlag.setText("既読 " + readNum);
                }
            }
            else{
                // Types without a case, including ones that map to nothing here, fall to default
                // and show no content part.
                switch (AppConfig.MessageType.fromValue(response.getMessageType())){

                    case Message:
                        senderMessage.setText(content);
                        senderMessage.setVisibility(View.VISIBLE);
                        break;

                    case Image:
                        // For images the raw content holds the image ID as decimal text.
                        // Non-numeric text makes parseInt throw NumberFormatException, which is
                        // not caught here.
                        if (response.getContent() != null) {
                            int imageId = Integer.parseInt(response.getContent());
                            MessageImage messageImage = MessageImage.getImageByID(imageId);
                            if (messageImage != null) {
                                if (messageImage.getImage() != null) {
                                    // The stored image is Base64 text, decoded to bytes and then
                                    // to a Bitmap. If BitmapFactory cannot decode the bytes it
                                    // returns null, and the view is cleared but still shown.
                                    byte[] encodeByte = Base64.decode(messageImage.getImage(), Base64.DEFAULT);
                                    Bitmap bitmap=BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
                                    senderImage.setImageBitmap(bitmap);
                                    senderImage.setVisibility(View.VISIBLE);
                                    // A tap opens the zoom view for this holder and image ID.
                                    senderImage.setOnClickListener(new ImageZoomClickListener(this, imageId));
                                }
                            }
                        }
                        break;

                    case Sound:
                        // Only the play button is made visible. The stop button gets its listener
                        // now but stays hidden, as set above.
                        senderSoundPlay.setVisibility(View.VISIBLE);
                        senderSoundPlay.setOnClickListener(new SamplePlayClickListener(this, response));
                        senderSoundStop.setOnClickListener(new StopSampleClickListener(this));
                        break;

                    case CallResponse:
                        senderCallResponse.setVisibility(View.VISIBLE);
                        break;

                    case CallMiss:
                        senderCallMiss.setVisibility(View.VISIBLE);
                        break;

                    default:
                        break;
                }

                // 同じ位置では一度だけバイブレーションする
                if (response.getVibratorFlag()) {
                    // pos is unboxed, so the comparison is by value. A match clears the flag, and
                    // the loop still scans to the end.
                    boolean flag = true;
                    for (Integer pos : vibratedPositions) {
                        if (pos == position) {
                            flag = false;
                        }
                    }

                    if (flag) {
                        // This needs mainActivity, set in onCreateViewHolder. The position is
                        // recorded so that rebinding the same position later does not vibrate
                        // again.
                        mainActivity.vibrate();
                        vibratedPositions.add(position);
                    }
                }

                HelpCharacter groupCharacter = null;
                // A group message shows the group member. If the lookup returns null, the chat
                // partner is used instead.
                if(response.getGroupCharID() != null){
                    groupCharacter = HelpCharacter.getCharacterByIDCustom(response.getGroupCharID());
                }

                // 送信者の名前とアイコンの設定
                if(groupCharacter == null){
                    // With no chat partner the name is cleared and the male default icon is shown.
                    if (character != null) {
                        senderNickname.setText(character.getNickName());
                        // An icon loads through Glide with a circle crop. Without one, a nonzero
                        // target sex picks the female default and 0 picks the male default.
                        if(character.dataIcon() !=null) {
                            AppRequestBuilder<Drawable> request = GlideApp.with(itemView.getContext())
                                    .load(character.dataIcon());
                            request.circleCrop();
                            request.into(senderIcon);
                        }else{
                            senderIcon.setImageResource(character.getTargetSex() != 0 ? R.drawable.user_icon_female : R.drawable.user_icon_male);
                        }

                    }else{
                        senderNickname.setText(null);
                        senderIcon.setImageResource(R.drawable.user_icon_male);
                    }
                }else{
                    senderNickname.setText(groupCharacter.getNickName());

                    if(groupCharacter.dataIcon() == null) {
                        senderIcon.setImageResource(groupCharacter.getTargetSex() != 0 ? R.drawable.user_icon_female : R.drawable.user_icon_male);
                    }else{
                        AppRequestBuilder<Drawable> request = GlideApp.with(itemView.getContext())
                                .load(groupCharacter.dataIcon());
                        request.circleCrop();
                        request.into(senderIcon);
                    }
                }

                // Set for every sender message, whichever branch chose the name and icon.
                senderIcon.setOnClickListener(new CharacterSelectClickListener(this, response));

                senderTime.setText(AppUtils.formatTimeOfDay(response.getMessageTime()));
            }
        }
    }

    public ChatAdapter(Context context,
                       HelpCharacter character,
                       OrderedRealmCollection<HelpHistory> data,
                       IndexSelectListener callback,
                       int chatRoomId,
                       boolean showIcon) {
        // true asks RealmRecyclerViewAdapter to refresh the list on its own when the Realm
        // collection changes.
        super(data, true);
        // Read once here, so a name changed later is not used until a new adapter is built.
        userName = UserPrefs.getUserName(PreferenceManager.getDefaultSharedPreferences(context));
        this.context = context;
        this.character = character;
        this.callback = callback;
        this.showIcon = showIcon;
        this.chatRoomId = chatRoomId;
        vibratedPositions = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(MessageViewHolder messageViewHolder, int position) {
        HelpHistory response = getItem(position);
        messageViewHolder.bind(response, position);
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The cast requires the RecyclerView to sit in a MainActivity; any other context throws
        // ClassCastException.
        mainActivity = (MainActivity)parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_chat_room, parent, false);
        MessageViewHolder myViewHolder = new MessageViewHolder(view);
        return myViewHolder;
    }

}
