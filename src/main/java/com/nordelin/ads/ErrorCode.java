package com.nordelin.ads;

/**
 * Why an ad could not be loaded or played, as logged and as handed to AdListener.
 */
public enum ErrorCode {
  UNSPECIFIED,
  CACHE_SERVICE_ERROR,
  HARDWARE_ACCELERATION_DISABLED
}
