/*
 * Tells the manager's listener the ad is ready, checking for a listener only when run.
 */
package com.nordelin.ads;

class ReadyToPlayTask implements Runnable {

  private final AdManager adManager;

  ReadyToPlayTask(AdManager adManager) {
    this.adManager = adManager;
  }

  @Override
  public void run() {
    if (adManager.adListener != null) {
      adManager.adListener.onReadyToPlayAd();
    }
  }
}
