/*
 * Forwards a tap on a chat room row to the adapter's CharacterClickListener, passing the character
 * that row was bound to. Does nothing when the adapter has no listener.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

import jp.galrato.llc.shinomen1.model.HelpCharacter;

class HelpCharacterClickListener implements View.OnClickListener {

    final ChatRoomAdapter.ChatRoomViewHolder holder;
    final HelpCharacter character;

    HelpCharacterClickListener(ChatRoomAdapter.ChatRoomViewHolder chatRoomViewHolder, HelpCharacter helpCharacter) {
        holder = chatRoomViewHolder;
        character = helpCharacter;
    }

    @Override
    public void onClick(View view) {
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onCharacterClicked(character);
        }
    }
}
