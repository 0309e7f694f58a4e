package com.nordelin.ads;

/**
 * Hands a fetched advertising id to the listener of the request that fetched it.
 */
class ResultRunnable implements Runnable {

  private final AdvertisingIdInfo request;
  private final AdvertisingIdInfo result;

  ResultRunnable(AdvertisingIdInfo request, AdvertisingIdInfo result) {
    this.request = request;
    this.result = result;
  }

  @Override
  public void run() {
    request.listener.advertisingIdInfoIsReady(result);
  }
}
