package com.nordelin.ads;

import android.view.ViewGroup;

import com.nordelin.common.util.Views;

/**
 * Puts a new AdView for the manager into the container, in place of any earlier one.
 */
class ShowAdTask implements Runnable {

  private final AdManager adManager;
  private final AdViewListener listener;
  private final ViewGroup container;

  ShowAdTask(AdManager adManager, AdViewListener listener, ViewGroup container) {
    this.adManager = adManager;
    this.listener = listener;
    this.container = container;
  }

  @Override
  public void run() {
    if (adManager.adView != null) {
      Views.removeFromParent(adManager.adView);
    }
    adManager.container = container;
    adManager.adView = new AdView(listener, adManager.context);
    container.addView(adManager.adView);
  }
}
