/*
 * Ends the sound step of the main activity's data refresh. The success flag picks the state passed
 * to processApi. On success, a reported update date is parsed with the supplied format and saved
 * in settingsPrefs as the last sound date. The loaded and total counts are ignored.
 */
package jp.galrato.llc.shinomen1;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import jp.galrato.llc.shinomen1.model.OnCompleteTransaction;
import jp.galrato.llc.shinomen1.notification.UserPrefs;

class MainSoundsLoadedCallback implements OnCompleteTransaction {
   final MainActivity activity;

   final SimpleDateFormat format;

   final String nextState;

   MainSoundsLoadedCallback(MainActivity activity, SimpleDateFormat format, String nextState) {
      this.activity = activity;
      this.format = format;
      this.nextState = nextState;
   }

   @Override
   public void onCompleteTransaction(boolean success, String updateDate, int loadedCount, int totalCount) {
      Log.i("MainActivity", "Done loading:" + success);
      if(success) {
         // A null date skips saving but still advances the refresh.
         if(updateDate != null) {
            Date date;
            try {
               date = this.format.parse(updateDate);
            } catch (ParseException e) {
               e.printStackTrace();
               // An unparseable date is only printed, and the refresh still moves on to nextState
               // with the previously stored date kept.
               this.activity.processApi(this.nextState);
               return;
            }

            UserPrefs.setLastSound(this.activity.settingsPrefs, date);
         }

         this.activity.processApi(this.nextState);
      } else {
         this.activity.processApi("ERROR");
      }
   }
}
