package jp.galrato.llc.shinomen1.ui;

import android.preference.PreferenceManager;

import java.util.Date;

import jp.galrato.llc.shinomen1.model.HelpCharacter;
import jp.galrato.llc.shinomen1.model.HelpTalkCharacter;
import jp.galrato.llc.shinomen1.notification.UserPrefs;
import jp.maio.sdk.android.MaioAdsListener;

class MovieAdListener extends MaioAdsListener {
    final AdMovieClickListener clickListener;

    MovieAdListener(AdMovieClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    /**
     * Runs after the base handling whether or not the ad was skipped. It counts the ad view, moves
     * the character's next message time to now, then refreshes appear times, talk characters and
     * the open chat room.
     */
    @Override
    public void onFinishedAd(int playtime, boolean skipped, int duration, String zoneId) {
        super.onFinishedAd(playtime, skipped, duration, zoneId);
        UserPrefs.incrementMovieAdCount(PreferenceManager.getDefaultSharedPreferences(clickListener.dialog.getContext()));
        clickListener.character.updateNextMessageTime(new Date());
        HelpCharacter.setAppearTime();
        HelpTalkCharacter.updateTalkCharacter();
        clickListener.dialog.mainActivity.refreshChatRoomFragment();
    }

}
