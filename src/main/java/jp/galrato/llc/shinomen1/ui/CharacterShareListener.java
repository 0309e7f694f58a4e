/*
 * Receives the character whose share button was tapped.
 */
package jp.galrato.llc.shinomen1.ui;

import jp.galrato.llc.shinomen1.model.HelpCharacter;

public interface CharacterShareListener {
    void onShareCharacter(HelpCharacter character);
}
