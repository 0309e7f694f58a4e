package com.nordelin.ads;

import java.io.Serializable;

/**
 * The ad server's settings for the placement: a skip offset of -1 keeps the close button hidden,
 * any other shows it once the ad's own skip offset has passed; and whether the ad starts with
 * sound.
 */
public class PlacementInfo implements Serializable {

  private static final long serialVersionUID = 1L;

  private final int skipOffset;
  private final boolean soundEnabled;

  public PlacementInfo(int skipOffset, boolean soundEnabled) {
    this.skipOffset = skipOffset;
    this.soundEnabled = soundEnabled;
  }

  public int getSkipOffset() {
    return skipOffset;
  }

  public boolean isSoundEnabled() {
    return soundEnabled;
  }
}
