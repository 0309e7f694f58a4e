package jp.galrato.llc.shinomen1;

import jp.galrato.llc.shinomen1.ui.UserProfileDialog;

/**
 * Posts the profile result to the splash handler for SaveProfileThenMainRunnable.
 */
final class ProfileThenMainListener implements UserProfileDialog.ProfileCallback {
    final SplashActivity splashActivity;

    ProfileThenMainListener(SplashActivity owner) {
        this.splashActivity = owner;
    }

    @Override
    public final void onResult(String userName, String alertMessage, String month, String day) {
        // The callback's (userName, alertMessage) become the runnable's (alertMessage, userName); keep this order.
        SplashActivity.getHandler(this.splashActivity).post(new SaveProfileThenMainRunnable(this, alertMessage, userName, month, day));
    }
}
