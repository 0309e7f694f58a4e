package jp.galrato.llc.shinomen1;

import jp.galrato.llc.shinomen1.model.HelpCharacter;
import jp.galrato.llc.shinomen1.ui.CharacterSelectListener2;

/**
 * Selects the character first, then plays the button sound.
 */
class CharacterSelectListener implements CharacterSelectListener2 {
    final MainActivity activity;

    CharacterSelectListener(MainActivity owner) {
        activity = owner;
    }

    @Override
    public void onCharacterSelected(HelpCharacter helpCharacter) {
        MainActivity.selectHelpCharacter(activity, helpCharacter);
        activity.playButtonSound();
    }
}
