package com.nordelin.ads;

import com.nordelin.ads.vast.VastAd;

import java.io.Serializable;

/**
 * One loaded ad with its placement's settings; travels to FullscreenActivity as an extra.
 */
public class AdConfiguration implements Serializable {

  private static final long serialVersionUID = 1L;

  private final VastAd vastAd;
  private final PlacementInfo placementInfo;

  public AdConfiguration(VastAd vastAd, PlacementInfo placementInfo) {
    this.vastAd = vastAd;
    this.placementInfo = placementInfo;
  }

  public VastAd getVastAd() {
    return vastAd;
  }

  public PlacementInfo getPlacementInfo() {
    return placementInfo;
  }
}
