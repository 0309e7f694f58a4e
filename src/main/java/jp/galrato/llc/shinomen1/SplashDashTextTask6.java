package jp.galrato.llc.shinomen1;

/**
 * Replaces the progress count text with a single dash.
 */
final class SplashDashTextTask6 implements Runnable {
   final SplashActivity activity;

   SplashDashTextTask6(SplashActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      SplashActivity.getProgressTextView(this.activity).setText("-");
   }
}
