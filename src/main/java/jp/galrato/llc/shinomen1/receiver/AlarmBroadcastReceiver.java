/*
 * Routes alarm broadcasts to NotificationScheduler by the intent's "type" extra and by whether the
 * app is in the foreground. Type 1 goes to either the foreground or the background handler. Any
 * other type is handed on only when the app is in the background and is otherwise dropped.
 */
package jp.galrato.llc.shinomen1.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import jp.galrato.llc.shinomen1.ActivityLifecycleTracker;
import jp.galrato.llc.shinomen1.notification.NotificationScheduler;

public class AlarmBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.v("AlarmBroadcastReceiver", "onReceive");

        // An intent without the extra counts as type 1.
        int type = intent.getIntExtra("type", 1);

        if (type == 1) {
            if (isAppForeground(context)) {
                NotificationScheduler.receiveIntervalPendingIntentForeground(context, intent);
            } else {
                NotificationScheduler.receiveIntervalPendingIntent(context, intent);
            }
        } else {
            Log.v("AlarmBroadcastReceiver", "誕生日の通知");
            if (!isAppForeground(context)) {
                NotificationScheduler.receiveIntervalPendingIntent(context, intent);
            }
        }

        Log.v("AlarmBroadcastReceiver", "onReceive--end--");
    }

    public boolean isAppForeground(Context context) {
        // A new tracker is created on every check, and the context argument is not used.
        ActivityLifecycleTracker tracker = new ActivityLifecycleTracker();
        boolean foreground = false;
        if (tracker.isInForeground()) {
            Log.v("AlarmBroadcastReceiver", "foreground");
            foreground = true;
        } else {
            Log.v("AlarmBroadcastReceiver", "background");
        }

        return foreground;
    }
}
