package jp.galrato.llc.shinomen1.ui;

import jp.galrato.llc.shinomen1.model.HelpCharacter;

/**
 * Receives the HelpCharacter the user picked.
 */
public interface CharacterSelectListener2 {
    void onCharacterSelected(HelpCharacter character);
}
