package jp.galrato.llc.shinomen1;

import jp.galrato.llc.shinomen1.ui.UserProfileDialog;

/**
 * Posts the profile result to the splash handler for ShowAltNoticeRunnable.
 */
final class AltNoticeListener implements UserProfileDialog.ProfileCallback {
    final SplashActivity splashActivity;

    AltNoticeListener(SplashActivity owner) {
        this.splashActivity = owner;
    }

    @Override
    public final void onResult(String title, String message, String imageUrl, String content) {
        // The callback's (title, message) become the runnable's (message, title); keep this order.
        SplashActivity.getHandler(this.splashActivity).post(new ShowAltNoticeRunnable(this, message, title, imageUrl, content));
    }
}
