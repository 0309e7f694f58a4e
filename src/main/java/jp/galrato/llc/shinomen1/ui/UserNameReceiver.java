/*
 * Broadcast receiver that, on the user-name update action, reloads the saved name from the
 * fragment's preferences and shows it in the open profile dialog and in the profile name text.
 */
package jp.galrato.llc.shinomen1.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jp.galrato.llc.shinomen1.notification.UserPrefs;

class UserNameReceiver extends BroadcastReceiver {

    final FriendListFragment owner;

    UserNameReceiver(final FriendListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("jp.galrato.llc.shinomen1.ACTION_UPDATE_USER_NAME".equals(intent.getAction())) {
            // 保存されたユーザー名を読み直して表示を更新
            if (owner.isAdded() && !owner.isDetached() && owner.preferences != null) {
                String updatedUserName = UserPrefs.getUserName(owner.preferences);
                if (owner.profileDialog != null) {
                    owner.profileDialog.setProfileName(updatedUserName);
                }
                if (owner.profileNameText != null) {
                    owner.profileNameText.setText(updatedUserName);
                }
            }
        }
    }
}
