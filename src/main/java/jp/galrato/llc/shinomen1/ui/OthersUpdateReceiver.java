/*
 * Local broadcast receiver owned by one OthersFragment. On each broadcast it reads the intent's
 * action only while the fragment is added, not detached and not being removed.
 */
package jp.galrato.llc.shinomen1.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OthersUpdateReceiver extends BroadcastReceiver{
    final OthersFragment fragment;

    OthersUpdateReceiver(OthersFragment f) {
        this.fragment = f;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (fragment.isAdded() && !fragment.isDetached() && !fragment.isRemoving()) {
            String action = intent.getAction();
            "jp.galrato.llc.shinomen1.ACTION_UPDATE_DB".equals(action);
        }
    }
}
