package jp.galrato.llc.shinomen1;

import jp.galrato.llc.shinomen1.ui.UserProfileDialog;

/**
 * Posts the profile result to the splash handler.
 */
final class NoticeListener implements UserProfileDialog.ProfileCallback {
    final SplashActivity splashActivity;

    NoticeListener(SplashActivity owner) {
        this.splashActivity = owner;
    }

    @Override
    public final void onResult(String title, String message, String imageUrl, String content) {
        // The callback passes (title, message) but the runnable takes (message, title), so the
        // order here is deliberate.
        SplashActivity.getHandler(this.splashActivity).post(new ShowNoticeRunnable(this, message, title, imageUrl, content));
    }
}
