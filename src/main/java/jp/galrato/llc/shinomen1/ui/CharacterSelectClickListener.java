/*
 * Click handler for a chat message view that passes the message's character ID to the callback on
 * the holder's parent, and does nothing when that callback is null.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

import jp.galrato.llc.shinomen1.model.HelpHistory;

class CharacterSelectClickListener implements View.OnClickListener {
    final ChatAdapter.MessageViewHolder holder;
    final HelpHistory history;

    CharacterSelectClickListener(ChatAdapter.MessageViewHolder messageViewHolder, HelpHistory chatHistory) {
        this.holder = messageViewHolder;
        this.history = chatHistory;
    }

    @Override
    public void onClick(View view) {
        if (this.holder.parent.callback != null) {
            this.holder.parent.callback.onIndexSelected(this.history.getCharID());
        }
    }
}
