/*
 * RecyclerView adapter that lists bulletin board posts from a Realm ordered collection, one
 * item_bulletin_board row per post. The Realm base adapter is built with auto-update on, so
 * changes to the collection refresh the list, and stable ids come from each post's id. Each view
 * holder fills in the name, date and message, picking the message colour from two colours resolved
 * once in the constructor.
 */
package jp.galrato.llc.shinomen1.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.realm.OrderedRealmCollection;

import jp.galrato.llc.shinomen1.R;
import jp.galrato.llc.shinomen1.model.BbsDataSet;

/**
 * メッセージボードアダプタ
 */
public class BulletinBoardAdapter extends io.realm.RealmRecyclerViewAdapter<BbsDataSet, BulletinBoardAdapter.BulletinViewHolder> {
    private final int normalFontColor;
    private final int noteFontColor;

    public BulletinBoardAdapter(Context context, OrderedRealmCollection<BbsDataSet> data) {
        super(data, true);
        // Stable ids let RecyclerView match rows across Realm updates, so getItemId below must
        // return a unique, unchanging id for each post.
        setHasStableIds(true);

        // カラーコードを取得
        normalFontColor = context.getResources().getColor(R.color.bbs_normal_font);
        noteFontColor = context.getResources().getColor(R.color.bbs_note_font);
    }

    @Override
    public BulletinViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bulletin_board, parent, false);
        return new BulletinViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BulletinViewHolder holder, int position) {
        BbsDataSet entity = getItem(position);
        holder.bind(entity);
    }

    @Override
    public long getItemId(int position) {        return getItem(position).getId();    }

    public class BulletinViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView dateView;
        public final TextView messageView;

        public BulletinViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.item_bulletin_board_name);
            dateView = (TextView) itemView.findViewById(R.id.item_bulletin_board_date);
            messageView = (TextView) itemView.findViewById(R.id.item_bulletin_board_message);
        }

        public void bind(BbsDataSet post) {
            nameView.setText(post.getName());
            dateView.setText(post.getCreated());

            String msg = post.getMessage();

            // "@@@blue" で始まるメッセージは接頭辞を除いて注記用の色で表示
            if (msg != null && msg.startsWith("@@@blue")) {
                // The prefix is seven characters long, so substring(7) strips it exactly:
                // "@@@blueHello" shows as "Hello".
                messageView.setText(msg.substring(7));
                messageView.setTextColor(noteFontColor);
            } else {
                messageView.setText(msg);
                // The colour is set in both branches because holders are recycled and would
                // otherwise keep the note colour from an earlier post.
                messageView.setTextColor(normalFontColor);
            }
        }
    }
}
