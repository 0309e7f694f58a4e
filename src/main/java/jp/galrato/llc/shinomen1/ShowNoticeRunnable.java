package jp.galrato.llc.shinomen1;

import jp.galrato.llc.shinomen1.notification.UserPrefs;

/**
 * Runs on the splash handler with the result of the profile dialog.
 */
final class ShowNoticeRunnable implements Runnable {
    final NoticeListener owner;
    final String errorMessage;
    final String title;
    final String imageUrl;
    final String content;

    ShowNoticeRunnable(NoticeListener owner, String message, String title, String imageUrl, String content) {
        this.owner = owner;
        this.errorMessage = message;
        this.title = title;
        this.imageUrl = imageUrl;
        this.content = content;
    }

    @Override
    public final void run() {
        // Any missing field is treated as an error; errorMessage itself may be null here.
        if (errorMessage != null || title == null || imageUrl == null || content == null) {
            SplashActivity.showError(this.owner.splashActivity, (CharSequence) this.errorMessage);
            return;
        }
        // The profile is saved before onProfileRegistered, so that step can already read it.
        UserPrefs.accessor.saveProfile(SplashActivity.getPreferences(this.owner.splashActivity), this.title, AppConfig.IntHolder.INSTANCE.getValue(), this.imageUrl, this.content);
        SplashActivity.onProfileRegistered(this.owner.splashActivity);
    }
}
