/*
 * Refreshes the main activity's unread count when the update-unread-count action arrives. Every
 * broadcast is logged, but the refresh runs only while the activity is not finishing.
 */
package jp.galrato.llc.shinomen1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class UnreadCountReceiver extends BroadcastReceiver {
   final MainActivity activity;

   UnreadCountReceiver(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      Log.i("BroadcastReceiver", "未読情報更新");
      // A finishing activity gets no update, and any other action is ignored.
      if(!this.activity.isFinishing()) {
         String action = intent.getAction();
         if("jp.galrato.llc.shinomen1.ACTION_UPDATE_UNREAD_COUNT".equals(action)) {
            this.activity.updateUnreadCount();
            return;
         }
      }

   }
}
