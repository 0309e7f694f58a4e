/*
 * Handles the result of the profile name dialog: the sound setting is saved in every case, then
 * either a message is shown or the new name is stored and announced.
 */
package jp.galrato.llc.shinomen1;

import android.content.Intent;

import jp.galrato.llc.shinomen1.notification.UserPrefs;
import jp.galrato.llc.shinomen1.ui.EditProfileDialog;

class MainUserNameListener implements EditProfileDialog.NameInputCallback {

    final MainActivity mainActivity;

    MainUserNameListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onResult(String newUserName, boolean enableSound, String message) {
        UserPrefs.setSound(mainActivity.userPrefs, enableSound);
        mainActivity.playButtonSound();

        // The name is saved only when there is no message and the name is not null; otherwise the
        // alert is posted through the activity's handler.
        if (message != null || newUserName == null) {
            mainActivity.mHandler.post(new ShowMessageRunnable(this, message));
        } else {
            UserPrefs.setUserName(mainActivity.userPrefs, newUserName);

            // Sends the update over a local broadcast so receivers inside the app can refresh the
            // displayed name.
            android.support.v4.content.LocalBroadcastManager.getInstance(mainActivity)
                    .sendBroadcast(new Intent("jp.galrato.llc.shinomen1.ACTION_UPDATE_USER_NAME"));
        }
    }
}
