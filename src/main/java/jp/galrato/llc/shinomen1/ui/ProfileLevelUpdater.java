/*
 * Posted to the main thread after a ranking reply; writes the level into the profile dialog's
 * levelView and records level 1 in preferences.
 */
package jp.galrato.llc.shinomen1.ui;

import jp.galrato.llc.shinomen1.R;
import jp.galrato.llc.shinomen1.notification.UserPrefs;

class ProfileLevelUpdater implements Runnable {
    final RankingResponseCallback owner;
    final String level;

    ProfileLevelUpdater(RankingResponseCallback owner, String level) {
        this.owner = owner;
        this.level = level;
    }

    @Override
    public void run() {
        // A body such as "3" parses to 3; a body that is not an integer throws here.
        if (Integer.parseInt(level) == 1) {
            // 過去に1位を獲得していたことを保存しておく
            UserPrefs.setPastNumberOne(owner.owner.prefs, true);
        }
        owner.owner.levelView.setText(String.format(owner.owner.getContext().getString(R.string.profile_level_format), level));
    }
}
