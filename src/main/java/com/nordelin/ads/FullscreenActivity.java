/*
 * Reads the ad and the manager's broadcast id from the starting intent, and keeps a finish
 * receiver registered for the activity's lifetime. It hosts an AdView that calls back into the
 * activity. Playback starts once the view reports itself visible. Closing and failing both notify
 * the manager and then end the activity.
 */
package com.nordelin.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

/**
 * Plays an AdManager's ad full screen. The ad comes in the "AD_CONFIGURATION" extra; every event
 * goes back to the manager as a local broadcast tagged with the manager's broadcast id, and the
 * manager's ACTION_FINISH closes the activity.
 */
public class FullscreenActivity extends Activity implements AdViewListener {

  private AdConfiguration adConfiguration;
  private long broadcastId;
  private AdView adView;
  private FullscreenActivityBroadcastReceiver finishReceiver;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Null when the extra is missing, in which case isReady reports false.
    adConfiguration = (AdConfiguration) getIntent().getSerializableExtra(AdManager.AD_CONFIGURATION_KEY);
    // -1 when the intent carries no id; the receiver then matches only ACTION_FINISH broadcasts
    // that also carry -1 or no id.
    broadcastId = getIntent().getLongExtra("com.nordelin.ads.AdManagerBroadcastIdentifier", -1);
    finishReceiver = new FullscreenActivityBroadcastReceiver(this, broadcastId);
    // This registration lasts until onDestroy, which undoes it before calling the superclass.
    finishReceiver.register();
    adView = new AdView(this, this);
    setContentView(adView);
  }

  @Override
  protected void onDestroy() {
    finishReceiver.unregister();
    super.onDestroy();
  }

  private void send(String action) {
    AdManagerBroadcastReceiver.sendLocalBroadcast(this, broadcastId, action);
  }

  @Override
  public AdConfiguration getAdConfiguration() {
    return adConfiguration;
  }

  @Override
  public int getBackgroundColor() {
    return Color.BLACK;
  }

  @Override
  public int getBaseControlSize() {
    return 20;
  }

  @Override
  public boolean isReady() {
    return adConfiguration != null;
  }

  @Override
  public void load() {
  }

  @Override
  public void onAdViewInvisible() {
  }

  @Override
  public void onAdViewVisible() {
    // Playback is started each time the view reports that it is visible.
    adView.startAd();
  }

  @Override
  public void onClick() {
    // The manager opens the link, with its own copy of the ad.
    if (adConfiguration.getVastAd().wasThroughSkipOffset()) {
      // A click before the skip offset has passed sends nothing to the manager.
      onClickThrough();
    }
  }

  @Override
  public void onClickThrough() {
    send(AdManagerBroadcastReceiver.ACTION_CLICK_THROUGH);
  }

  @Override
  public void onClose() {
    send(AdManagerBroadcastReceiver.ACTION_CLOSE);
    // The activity ends itself here rather than waiting for the manager's ACTION_FINISH.
    finish();
  }

  @Override
  public void onCompletion() {
    send(AdManagerBroadcastReceiver.ACTION_COMPLETION);
  }

  @Override
  public void onFailedToPlayAd(ErrorCode errorCode) {
    // The error code is not forwarded; the manager receives only the failure action.
    send(AdManagerBroadcastReceiver.ACTION_FAILED_TO_PLAY);
    finish();
  }

  @Override
  public void onMute() {
    send(AdManagerBroadcastReceiver.ACTION_MUTE);
  }

  @Override
  public void onPlaying() {
    send(AdManagerBroadcastReceiver.ACTION_PLAYING);
  }

  @Override
  public void onReplay() {
    send(AdManagerBroadcastReceiver.ACTION_REPLAY);
  }

  @Override
  public void onThroughSkipOffset() {
  }

  @Override
  public void onUnmute() {
    send(AdManagerBroadcastReceiver.ACTION_UNMUTE);
  }
}
