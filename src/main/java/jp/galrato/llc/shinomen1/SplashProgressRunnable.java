/*
 * Writes the shared counters into the splash progress text as progress slash maximum, so 5 and 10
 * give 5/10. The values are read when the runnable runs, not when it was posted.
 */
package jp.galrato.llc.shinomen1;

final class SplashProgressRunnable implements Runnable {
   final SplashProgressCallback progressCallback;

   SplashProgressRunnable(SplashProgressCallback progressCallback) {
      this.progressCallback = progressCallback;
   }

   @Override
   public final void run() {
      StringBuilder text = new StringBuilder();
      text.append(String.valueOf(this.progressCallback.progress.element));
      text.append("/");
      text.append(String.valueOf(this.progressCallback.maxCount.element));
      SplashActivity.getProgressTextView(this.progressCallback.activity).setText(text.toString());
   }
}
