package com.nordelin.ads.vast;

/**
 * The playback events a VAST ad reports once each, in this order.
 */
public enum VastEventState {
  START,
  FIRST_QUARTILE,
  MIDPOINT,
  THIRD_QUARTILE,
  COMPLETE
}
