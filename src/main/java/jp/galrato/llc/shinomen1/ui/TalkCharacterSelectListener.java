/*
 * Callback that receives the HelpTalkCharacter chosen from a talk list.
 */
package jp.galrato.llc.shinomen1.ui;

import jp.galrato.llc.shinomen1.model.HelpTalkCharacter;

public interface TalkCharacterSelectListener {
    void onTalkCharacterSelected(HelpTalkCharacter character);
}
