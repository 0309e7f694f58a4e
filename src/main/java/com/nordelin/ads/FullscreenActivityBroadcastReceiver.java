/*
 * Connects a FullscreenActivity to its manager's ACTION_FINISH broadcast through
 * LocalBroadcastManager. register and unregister are paired around the activity's life. The id
 * check keeps one manager's finish from closing an activity that belongs to another manager.
 */
package com.nordelin.ads;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Finishes a FullscreenActivity when its manager sends ACTION_FINISH with the activity's id.
 */
class FullscreenActivityBroadcastReceiver extends BroadcastReceiver {

  private final Activity activity;
  private final long broadcastId;

  /**
   * Delegates to AdManagerBroadcastReceiver, so broadcasts in both directions share one sending
   * path.
   */
  static void sendLocalBroadcast(Context context, long broadcastId, String action) {
    AdManagerBroadcastReceiver.sendLocalBroadcast(context, broadcastId, action);
  }

  FullscreenActivityBroadcastReceiver(Activity activity, long broadcastId) {
    this.activity = activity;
    this.broadcastId = broadcastId;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent.getLongExtra("com.nordelin.ads.AdManagerBroadcastIdentifier", -1) == broadcastId) {
      activity.finish();
    }
  }

  void register() {
    // Register and unregister both use the application context's instance, so they address the
    // same registry.
    LocalBroadcastManager.getInstance(activity.getApplicationContext())
        .registerReceiver(this, new IntentFilter(AdManagerBroadcastReceiver.ACTION_FINISH));
  }

  void unregister() {
    LocalBroadcastManager.getInstance(activity.getApplicationContext()).unregisterReceiver(this);
  }
}
