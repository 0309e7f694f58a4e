/*
 * Replaces the splash activity's progress text with a single dash each time it runs.
 */
package jp.galrato.llc.shinomen1;

final class TalkSpeedFetchDashRunnable implements Runnable {
   final SplashActivity activity;

   TalkSpeedFetchDashRunnable(SplashActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      SplashActivity.getProgressTextView(this.activity).setText("-");
   }
}
