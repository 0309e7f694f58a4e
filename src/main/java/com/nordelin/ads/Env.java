package com.nordelin.ads;

/**
 * DEVELOPMENT logs everything, TEST logs errors, PRODUCTION logs nothing.
 */
public enum Env {
  PRODUCTION,
  DEVELOPMENT,
  TEST
}
