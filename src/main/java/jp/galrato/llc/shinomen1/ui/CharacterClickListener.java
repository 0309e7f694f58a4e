/*
 * Callback that receives the HelpCharacter a user clicked.
 */
package jp.galrato.llc.shinomen1.ui;

import jp.galrato.llc.shinomen1.model.HelpCharacter;

public interface CharacterClickListener {
    void onCharacterClicked(HelpCharacter character);
}
