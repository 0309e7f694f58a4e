package com.nordelin.ads;

/**
 * Stores the fetched advertising id in the manager's Config and goes on with load(), which now
 * sends the ad request.
 */
class AdvertisingIdListener implements AdvertisingIdInfo.AdvertisingIdInfoListener {

  private final AdManager adManager;

  AdvertisingIdListener(AdManager adManager) {
    this.adManager = adManager;
  }

  @Override
  public void advertisingIdInfoIsReady(AdvertisingIdInfo advertisingIdInfo) {
    adManager.config.setAdvertisingIdInfo(advertisingIdInfo);
    adManager.advertisingIdInfo = null;
    adManager.load();
  }
}
