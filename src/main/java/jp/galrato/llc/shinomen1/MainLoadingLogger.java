/*
 * Logs each loading progress report for the main activity as loaded over total, for example Done
 * loadingCount:3/10, and changes no state.
 */
package jp.galrato.llc.shinomen1;

import android.util.Log;

import jp.galrato.llc.shinomen1.model.OnLoadingTransaction;

class MainLoadingLogger implements OnLoadingTransaction {
   final MainActivity activity;

   MainLoadingLogger(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onLoadingTransaction(int loadedCount, int totalCount) {
      Log.i("MainActivity", "Done loadingCount:" + loadedCount + "/" + totalCount);
   }
}
