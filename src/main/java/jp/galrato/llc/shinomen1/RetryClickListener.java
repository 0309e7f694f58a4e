package jp.galrato.llc.shinomen1;

import android.content.DialogInterface;

import jp.galrato.llc.shinomen1.model.HelpTalkCharacter;

/**
 * Submit button of the retry prompt: the character's talk starts again from its first message,
 * then the open screens and the unread badge are refreshed.
 */
class RetryClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final HelpTalkCharacter character;

    RetryClickListener(MainActivity activity, HelpTalkCharacter character) {
        this.activity = activity;
        this.character = character;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.playButtonSound();
        character.retry();
        activity.refreshAll();
    }
}
