/*
 * Click on a friend-list row: if the adapter has a talkListener, it hands that row's character to
 * onTalkCharacterSelected; with no listener set the click does nothing.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

import jp.galrato.llc.shinomen1.model.HelpTalkCharacter;

class CharaRetryClickListener implements View.OnClickListener {
    final FriendListAdapter.CharaViewHolder holder;
    final HelpTalkCharacter character;

    CharaRetryClickListener(FriendListAdapter.CharaViewHolder holder, HelpTalkCharacter character) {
        this.holder = holder;
        this.character = character;
    }

    @Override
    public void onClick(View view) {
        if (holder.adapter.talkListener != null) {
            holder.adapter.talkListener.onTalkCharacterSelected(character);
        }

    }
}
