package jp.galrato.llc.shinomen1.ui;

import android.preference.PreferenceManager;

import java.util.Date;

import jp.galrato.llc.shinomen1.model.HelpCharacter;
import jp.galrato.llc.shinomen1.model.HelpTalkCharacter;
import jp.galrato.llc.shinomen1.notification.UserPrefs;

class MovieAdListener extends jp.maio.sdk.android.t {
    final AdMovieClickListener clickListener;

    MovieAdListener(AdMovieClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    /**
     * Runs after the base handling whether or not isComplete is true. It counts the ad view, moves
     * the character's next message time to now, then refreshes appear times, talk characters and
     * the open chat room.
     */
    @Override
    public void a(int reward, boolean isComplete, int value, String zoneId) {
        super.a(reward, isComplete, value, zoneId);
        UserPrefs.incrementMovieAdCount(PreferenceManager.getDefaultSharedPreferences(clickListener.dialog.getContext()));
        clickListener.character.updateNextMessageTime(new Date());
        HelpCharacter.setAppearTime();
        HelpTalkCharacter.updateTalkCharacter();
        clickListener.dialog.mainActivity.refreshChatRoomFragment();
    }

}
