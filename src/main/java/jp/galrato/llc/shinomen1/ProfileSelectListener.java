package jp.galrato.llc.shinomen1;

import jp.galrato.llc.shinomen1.model.HelpCharacter;
import jp.galrato.llc.shinomen1.ui.CharacterSelectListener2;

/**
 * Shares the character first, then plays the button sound.
 */
class ProfileSelectListener implements CharacterSelectListener2 {
    final MainActivity activity;

    ProfileSelectListener(MainActivity owner) {
        activity = owner;
    }

    @Override
    public void onCharacterSelected(HelpCharacter helpCharacter) {
        activity.onCharacterSelected(helpCharacter);
        activity.playButtonSound();
    }
}
