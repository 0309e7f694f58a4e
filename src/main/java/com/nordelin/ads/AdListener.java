package com.nordelin.ads;

/**
 * The publisher's callbacks, all on the AdManager's thread.
 */
public interface AdListener {

  void onReadyToPlayAd();

  void onPlayingAd();

  void onFailedToPlayAd(ErrorCode errorCode);

  void onCompletionAd();

  void onClickAd();

  void onCloseAd();

  void onMuteAd();

  void onUnmuteAd();

  void onReplayAd();
}
