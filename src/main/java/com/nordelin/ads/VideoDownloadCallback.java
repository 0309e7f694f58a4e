package com.nordelin.ads;

import com.nordelin.ads.vast.VastAd;
import com.nordelin.ads.vast.VastVideoDownloadTask;

/**
 * Once the video is in the disk cache, the ad plays from there and is ready.
 */
class VideoDownloadCallback implements VastVideoDownloadTask.VideoDownloadListener {

  private final AdManager adManager;
  private final VastAd vastAd;

  VideoDownloadCallback(AdManager adManager, VastAd vastAd) {
    this.adManager = adManager;
    this.vastAd = vastAd;
  }

  @Override
  public void onVideoDownloaded(boolean success) {
    if (success && adManager.isCachedOnDisk(vastAd)) {
      adManager.markReadyAndShow();
    } else {
      adManager.onFailedToPlayAd(success ? ErrorCode.CACHE_SERVICE_ERROR : ErrorCode.UNSPECIFIED);
    }
  }
}
