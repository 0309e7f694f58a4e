/*
 * Share click bound to one HelpCharacter: each click passes that same character to the listener's
 * onShareCharacter, which decides what sharing does.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;

import jp.galrato.llc.shinomen1.model.HelpCharacter;

final class CharacterShareClickListener implements View.OnClickListener {
    final CharacterShareListener listener;
    final HelpCharacter character;

    CharacterShareClickListener(CharacterShareListener listener, HelpCharacter character) {
        this.listener = listener;
        this.character = character;
    }

    public final void onClick(View it) {
        listener.onShareCharacter(character);
    }
}
