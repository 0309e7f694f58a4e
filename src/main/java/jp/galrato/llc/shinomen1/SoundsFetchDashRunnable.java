/*
 * Replaces the splash activity's progress text with a single dash each time it runs.
 */
package jp.galrato.llc.shinomen1;

final class SoundsFetchDashRunnable implements Runnable {
   final SplashActivity activity;

   SoundsFetchDashRunnable(SplashActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      SplashActivity.getProgressTextView(this.activity).setText("-");
   }
}
