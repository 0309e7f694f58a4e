/*
 * Passes the failure code to the publisher's AdListener when run; if the manager has no listener
 * at that moment, nothing happens.
 */
package com.nordelin.ads;

class FailedToPlayTask implements Runnable {

  private final AdManager adManager;
  private final ErrorCode errorCode;

  FailedToPlayTask(AdManager adManager, ErrorCode errorCode) {
    this.adManager = adManager;
    this.errorCode = errorCode;
  }

  @Override
  public void run() {
    if (adManager.adListener != null) {
      adManager.adListener.onFailedToPlayAd(errorCode);
    }
  }
}
