/*
 * Shows a notice on the splash screen, then records its id in preferences as the most recently
 * shown notice.
 */
package jp.galrato.llc.shinomen1;

import android.content.SharedPreferences;

import jp.galrato.llc.shinomen1.model.ResponseNotice;
import jp.galrato.llc.shinomen1.notification.UserPrefs;

final class ShowNoticeAndMarkRunnable implements Runnable {
    final NoticeCallback owner;
    final ResponseNotice notice;

    ShowNoticeAndMarkRunnable(NoticeCallback owner, ResponseNotice notice) {
        this.owner = owner;
        this.notice = notice;
    }

    @Override
    public final void run() {
        // The notice is displayed before its id is checked, so a notice with a null id is still
        // shown.
        SplashActivity.showNotice(this.owner.activity, this.notice.getTitle(), this.notice.getImage(), this.notice.getContent(), new NoticeClosedLambda(this));
        UserPrefs.PrefsAccessor prefsAccessor = UserPrefs.accessor;
        SharedPreferences prefs = SplashActivity.getPreferences(this.owner.activity);
        Integer id = this.notice.getId();
        if (id != null) {
            prefsAccessor.setAppearRecentNoticeId(prefs, id.intValue());
            return;
        }
        // A null id ends the run with a NullPointerException, and no id is written to preferences.
        throw new NullPointerException();
    }
}
