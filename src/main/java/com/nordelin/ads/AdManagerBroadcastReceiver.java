/*
 * Routes local broadcasts from the fullscreen activity back to one AdManager. Each intent carries
 * a long id, and only intents whose id matches the one given at construction are dispatched by
 * action to the matching AdManager callback. A close action also unregisters the receiver. All
 * instances share one static intent filter, built lazily. sendLocalBroadcast is the sending side
 * and stamps the id under the same extra key.
 */
package com.nordelin.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.nordelin.common.Log;

public class AdManagerBroadcastReceiver extends BroadcastReceiver {

  public static final String ACTION_READY_TO_PLAY = "com.nordelin.action.readytoplay";
  public static final String ACTION_PLAYING = "com.nordelin.action.playing";
  public static final String ACTION_COMPLETION = "com.nordelin.action.completion";
  public static final String ACTION_CLICK = "com.nordelin.action.click";
  public static final String ACTION_CLICK_THROUGH = "com.nordelin.action.clickthrough";
  public static final String ACTION_UNMUTE = "com.nordelin.action.unmute";
  public static final String ACTION_MUTE = "com.nordelin.action.mute";
  public static final String ACTION_CLOSE = "com.nordelin.action.close";
  public static final String ACTION_REPLAY = "com.nordelin.action.replay";
  public static final String ACTION_FAILED_TO_PLAY = "com.nordelin.action.failedtoplay";
  public static final String ACTION_FINISH = "com.nordelin.action.finish";

  private final AdManager adManager;

  private Context registeredContext;
  private final long broadcastId;

  private static IntentFilter intentFilter;

  static void sendLocalBroadcast(Context context, long broadcastId, String action) {
    Intent intent = new Intent(action);
    intent.putExtra("com.nordelin.ads.AdManagerBroadcastIdentifier", broadcastId);

    // Goes through LocalBroadcastManager, so only receivers in this process that are registered
    // with the app-wide instance get the intent.
    LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
  }

  public static IntentFilter getIntentFilter() {
    // Built on first use; the same static object then serves every receiver.
    if (intentFilter == null) {
      intentFilter = new IntentFilter();
      intentFilter.addAction(ACTION_READY_TO_PLAY);
      intentFilter.addAction(ACTION_PLAYING);
      intentFilter.addAction(ACTION_COMPLETION);
      intentFilter.addAction(ACTION_CLICK);
      intentFilter.addAction(ACTION_CLICK_THROUGH);

      intentFilter.addAction(ACTION_UNMUTE);
      intentFilter.addAction(ACTION_MUTE);

      intentFilter.addAction(ACTION_CLOSE);
      intentFilter.addAction(ACTION_REPLAY);
      intentFilter.addAction(ACTION_FAILED_TO_PLAY);

      intentFilter.addAction(ACTION_FINISH);
    }
    return intentFilter;
  }

  public AdManagerBroadcastReceiver(AdManager adManager, long broadcastId) {
    this.adManager = adManager;
    this.broadcastId = broadcastId;
    // Makes sure the static filter exists before register passes it to LocalBroadcastManager.
    intentFilter = getIntentFilter();
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    Log.d("[AdManagerBroadcastReceiver] onReceive");
    if (adManager == null) return;

    // An intent without the extra yields -1. Ids made by AdManager.loadOrCreateId are always
    // positive, so such an intent never matches.
    long receivedBroadcastId = intent.getLongExtra("com.nordelin.ads.AdManagerBroadcastIdentifier", -1);
    if (broadcastId != receivedBroadcastId) {
      return;
    }

    String action = intent.getAction();
    if (ACTION_READY_TO_PLAY.equals(action)) {
      adManager.onReadyToPlayAd();
    } else if (ACTION_PLAYING.equals(action)) {
      adManager.onPlaying();
    } else if (ACTION_COMPLETION.equals(action)) {
      adManager.onCompletion();
    } else if (ACTION_CLICK.equals(action)) {
      adManager.onClick();
    } else if (ACTION_CLICK_THROUGH.equals(action)) {
      adManager.onClickThrough();
    } else if (ACTION_MUTE.equals(action)) {
      adManager.onMute();
    } else if (ACTION_UNMUTE.equals(action)) {
      adManager.onUnmute();
    } else if (ACTION_CLOSE.equals(action)) {
      adManager.onClose();
      // Unregistering after close stops late broadcasts from reaching a manager that has already
      // reset. The next fullscreen launch registers a fresh receiver.
      unregister();
    } else if (ACTION_REPLAY.equals(action)) {
      adManager.onReplay();
    } else if (ACTION_FAILED_TO_PLAY.equals(action)) {
      adManager.onFailedToPlayAd(ErrorCode.UNSPECIFIED);
    } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
      adManager.onScreenOff();
    } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
      adManager.onScreenOn();
    }

  }

  public void register(Context context) {
    // The context is kept so unregister can reach the same LocalBroadcastManager. A registration
    // failure is logged, not thrown.
    registeredContext = context;
    try {
      LocalBroadcastManager.getInstance(registeredContext).registerReceiver(this, intentFilter);
    } catch (Exception e) {
      Log.e(ErrorCode.UNSPECIFIED, e);
    }
  }

  public void unregister() {
    // A second call does nothing because registeredContext is cleared. Failures while
    // unregistering are ignored.
    if (registeredContext != null) {
      try {
        LocalBroadcastManager.getInstance(registeredContext).unregisterReceiver(this);
      } catch (Exception e) {
        // Ignore
      }
      registeredContext = null;
    }
  }

}
