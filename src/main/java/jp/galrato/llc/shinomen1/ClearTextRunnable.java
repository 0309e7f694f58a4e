package jp.galrato.llc.shinomen1;

/**
 * Blanks the progress count text before the first data set is fetched.
 */
final class ClearTextRunnable implements Runnable {
   final SplashActivity activity;

   ClearTextRunnable(SplashActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      SplashActivity.getProgressTextView(this.activity).setText("");
   }
}
