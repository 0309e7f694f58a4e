package jp.galrato.llc.shinomen1.ui;

import android.view.View;

import jp.galrato.llc.shinomen1.model.HelpCharacter;

/**
 * Binds one HelpCharacter to a click. The clicked view is ignored, and that character goes to the
 * listener.
 */
final class CharacterClickListener3 implements View.OnClickListener {
    final CharacterSelectListener2 listener;
    final HelpCharacter character;

    CharacterClickListener3(CharacterSelectListener2 listener, HelpCharacter character) {
        this.listener = listener;
        this.character = character;
    }

    public final void onClick(View it) {
        listener.onCharacterSelected(character);
    }
}
