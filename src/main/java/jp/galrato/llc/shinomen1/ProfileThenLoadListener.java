package jp.galrato.llc.shinomen1;

import jp.galrato.llc.shinomen1.ui.UserProfileDialog;

/**
 * Posts the profile result to the splash handler.
 */
final class ProfileThenLoadListener implements UserProfileDialog.ProfileCallback {
    final SplashActivity splashActivity;

    ProfileThenLoadListener(SplashActivity owner) {
        this.splashActivity = owner;
    }

    @Override
    public final void onResult(String userName, String alertMessage, String month, String day) {
        // The callback passes (userName, alertMessage) but the runnable takes (alertMessage,
        // userName), so the order here is deliberate.
        SplashActivity.getHandler(this.splashActivity).post(new SaveProfileThenLoadRunnable(this, alertMessage, userName, month, day));
    }
}
