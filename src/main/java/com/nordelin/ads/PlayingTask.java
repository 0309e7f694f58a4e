/*
 * Reports onPlayingAd to the manager's listener, if one is set when the task runs.
 */
package com.nordelin.ads;

class PlayingTask implements Runnable {

  private final AdManager adManager;

  PlayingTask(AdManager adManager) {
    this.adManager = adManager;
  }

  @Override
  public void run() {
    if (adManager.adListener != null) {
      adManager.adListener.onPlayingAd();
    }
  }
}
