/*
 * Runs on the splash handler after the profile dialog reports back, and either saves the profile
 * and moves on to onProfileUpdated or shows the error message.
 */
package jp.galrato.llc.shinomen1;

import jp.galrato.llc.shinomen1.notification.UserPrefs;

/**
 * Same as SaveProfileThenLoadRunnable, except that success calls onProfileUpdated.
 */
final class SaveProfileThenMainRunnable implements Runnable {
    final ProfileThenMainListener owner;
    final String alertMessage;
    final String userName;
    final String month;
    final String day;

    SaveProfileThenMainRunnable(ProfileThenMainListener owner, String alertMessage, String userName, String month, String day) {
        this.owner = owner;
        this.alertMessage = alertMessage;
        this.userName = userName;
        this.month = month;
        this.day = day;
    }

    @Override
    public final void run() {
        // Any missing field is treated as an error; alertMessage itself may be null here.
        if (alertMessage != null || userName == null || month == null || day == null) {
            SplashActivity.showError(this.owner.splashActivity, this.alertMessage);
            return;
        }
        // The stored sex is always AppConfig.RegisteredSex's value and never a value from the
        // dialog; only the name, month and day come from the callback.
        UserPrefs.accessor.saveProfile(SplashActivity.getPreferences(this.owner.splashActivity), this.userName, AppConfig.RegisteredSex.INSTANCE.getValue(), this.month, this.day);
        // Reached only when every field was present and no message came back.
        SplashActivity.onProfileUpdated(this.owner.splashActivity);
    }
}
