package com.nordelin.ads;

/**
 * What an AdView needs from its host: the loaded ad and its look, and the events it reports.
 */
public interface AdViewListener {

  AdConfiguration getAdConfiguration();

  int getBackgroundColor();

  int getBaseControlSize();

  boolean isReady();

  void load();

  void onAdViewInvisible();

  void onAdViewVisible();

  void onClick();

  void onClickThrough();

  void onClose();

  void onCompletion();

  void onFailedToPlayAd(ErrorCode errorCode);

  void onMute();

  void onPlaying();

  void onReplay();

  void onThroughSkipOffset();

  void onUnmute();
}
