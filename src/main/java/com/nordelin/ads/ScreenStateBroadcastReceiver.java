/*
 * Routes the system's screen-off and screen-on broadcasts to the manager. register remembers its
 * context so that unregister can undo the registration, and unregister does nothing when nothing
 * is registered.
 */
package com.nordelin.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells the manager when the screen goes off and on again (system broadcasts).
 */
class ScreenStateBroadcastReceiver extends BroadcastReceiver {

  private final AdManager adManager;
  private Context registeredContext;

  ScreenStateBroadcastReceiver(AdManager adManager) {
    this.adManager = adManager;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
      adManager.onScreenOff();
    } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
      adManager.onScreenOn();
    }
  }

  void register(Context context) {
    IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
    filter.addAction(Intent.ACTION_SCREEN_ON);
    registeredContext = context;
    context.registerReceiver(this, filter);
  }

  void unregister() {
    if (registeredContext != null) {
      registeredContext.unregisterReceiver(this);
      // Cleared so that a second unregister skips unregisterReceiver, which throws for a receiver
      // that is not registered.
      registeredContext = null;
    }
  }
}
