package com.nordelin.ads;

/**
 * One tick of an AdView's RefreshTimer, run on the view's thread.
 */
class ViewabilityCheck implements Runnable {

  private final AdView.RefreshTimer timer;
  private final AdView view;

  ViewabilityCheck(AdView.RefreshTimer timer, AdView view) {
    this.timer = timer;
    this.view = view;
  }

  @Override
  public void run() {
    if (timer.running) {
      view.checkViewability();
    }
  }
}
