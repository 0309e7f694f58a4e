/*
 * Accumulates splash loading progress in Ref holders shared with its creator. The first report
 * fixes the maximum, and every report adds loadedCount to the running total. Each report then
 * posts a SplashProgressRunnable on the activity's handler to display the numbers.
 */
package jp.galrato.llc.shinomen1;

import kotlin.jvm.internal.Ref;

import jp.galrato.llc.shinomen1.model.OnLoadingTransaction;

public final class SplashProgressCallback implements OnLoadingTransaction {
   final SplashActivity activity;

   final Ref.BooleanRef firstFlag;

   final Ref.IntRef maxCount;

   final Ref.IntRef progress;

   SplashProgressCallback(SplashActivity activity, Ref.BooleanRef firstFlag, Ref.IntRef maxCount, Ref.IntRef progress) {
      this.activity = activity;
      this.firstFlag = firstFlag;
      this.maxCount = maxCount;
      this.progress = progress;
   }

   @Override
   public void onLoadingTransaction(int loadedCount, int totalCount) {
      // The total is taken from the first report only
      if(this.firstFlag.element) {
         this.maxCount.element = totalCount;
         this.firstFlag.element = false;
      }

      // Progress is a running sum, so reports of (3, 10) then (2, 10) leave 5 of 10.
      this.progress.element += loadedCount;
      SplashActivity.getHandler(this.activity).post(new SplashProgressRunnable(this));
   }
}
