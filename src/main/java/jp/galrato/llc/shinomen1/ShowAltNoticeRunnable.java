package jp.galrato.llc.shinomen1;

import jp.galrato.llc.shinomen1.notification.UserPrefs;

/**
 * Same as ShowNoticeRunnable, except that success calls onProfileUpdated.
 */
final class ShowAltNoticeRunnable implements Runnable {
    final AltNoticeListener owner;
    final String errorMessage;
    final String title;
    final String imageUrl;
    final String content;

    ShowAltNoticeRunnable(AltNoticeListener owner, String message, String title, String imageUrl, String content) {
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
        UserPrefs.accessor.saveProfile(SplashActivity.getPreferences(this.owner.splashActivity), this.title, AppConfig.IntHolder.INSTANCE.getValue(), this.imageUrl, this.content);
        // Saved before onProfileUpdated, so that step can read the new profile.
        SplashActivity.onProfileUpdated(this.owner.splashActivity);
    }
}
