/*
 * Callback through which a screen asks to show a character's profile.
 */
package jp.galrato.llc.shinomen1.ui;

import jp.galrato.llc.shinomen1.model.HelpTalkCharacter;

public interface CharacterSelectListener {
    void onShowCharacterProfile(HelpTalkCharacter character);
}
