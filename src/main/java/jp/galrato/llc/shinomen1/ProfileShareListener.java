/*
 * Bridges the profile share callback to MainActivity. The HelpCharacter, null included, is passed
 * on unchanged with no check, and the sound plays once that call returns.
 */
package jp.galrato.llc.shinomen1;

import jp.galrato.llc.shinomen1.model.HelpCharacter;
import jp.galrato.llc.shinomen1.ui.CharacterShareListener;

/**
 * Shares the character first, then plays the button sound.
 */
class ProfileShareListener implements CharacterShareListener {
    final MainActivity activity;

    ProfileShareListener(MainActivity owner) {
        activity = owner;
    }

    @Override
    public void onShareCharacter(HelpCharacter helpCharacter) {
        activity.onShareCharacter(helpCharacter);
        activity.playButtonSound();
    }
}
