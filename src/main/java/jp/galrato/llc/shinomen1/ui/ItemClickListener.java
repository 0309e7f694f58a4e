package jp.galrato.llc.shinomen1.ui;

import android.util.Log;
import android.view.View;

/**
 * クリックリスナー
 */
class ItemClickListener implements View.OnClickListener{
    final ChatAdapter.MessageViewHolder parentHolder;
    final int position;

    /* constructor */
    ItemClickListener(ChatAdapter.MessageViewHolder parentHolder, int position) {
        this.parentHolder = parentHolder;
        // position is fixed when the listener is created, so a holder reused for another row needs
        // a new listener.
        this.position = position;
    }
    /* override method */
    @Override
    public void onClick(View view) {
        Log.v(ItemClickListener.class.getName(), "onClick ImageImage");
        parentHolder.parent.mainActivity.showImageZoom(Integer.valueOf(this.position));
    }
}
