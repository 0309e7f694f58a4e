/*
 * Applies a profile result on the splash handler: on an error it shows the message, otherwise it
 * saves the name, a fixed sex value, the month and the day to the splash preferences and continues
 * with onProfileRegistered.
 */
package jp.galrato.llc.shinomen1;

import jp.galrato.llc.shinomen1.notification.UserPrefs;

final class SaveProfileThenLoadRunnable implements Runnable {
    final ProfileThenLoadListener owner;
    final String alertMessage;
    final String userName;
    final String month;
    final String day;

    SaveProfileThenLoadRunnable(ProfileThenLoadListener owner, String alertMessage, String userName, String month, String day) {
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
        UserPrefs.accessor.saveProfile(SplashActivity.getPreferences(this.owner.splashActivity), this.userName, AppConfig.RegisteredSex.INSTANCE.getValue(), this.month, this.day);
        SplashActivity.onProfileRegistered(this.owner.splashActivity);
    }
}
