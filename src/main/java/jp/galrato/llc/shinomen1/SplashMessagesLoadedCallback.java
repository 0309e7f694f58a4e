/*
 * Runs the message step of the splash loading sequence. On success, a non-null update date is
 * parsed and saved through UserPrefs.accessor as the last message date in the splash settings
 * preferences, and then processApi advances to nextState. A failed load routes to ERROR. A date
 * that fails to parse escapes the callback, so that step neither saves nor advances.
 */
package jp.galrato.llc.shinomen1;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import jp.galrato.llc.shinomen1.model.OnCompleteTransaction;
import jp.galrato.llc.shinomen1.notification.UserPrefs;

public final class SplashMessagesLoadedCallback implements OnCompleteTransaction {
   final SplashActivity activity;

   final SimpleDateFormat format;

   final String nextState;

   SplashMessagesLoadedCallback(SplashActivity activity, SimpleDateFormat format, String nextState) {
      this.activity = activity;
      this.format = format;
      this.nextState = nextState;
   }

   @Override
   public void onCompleteTransaction(boolean success, String updateDate, int loadedCount, int totalCount) {
      Log.i(SplashActivity.getTag(this.activity), "[SPLASH] Done loading:" + success);
      if(success) {
         if(updateDate != null) {
            Date date;
            try {
               date = this.format.parse(updateDate);
            } catch (ParseException e) {
               // The ParseException leaves unchanged, though the method declares no checked
               // exception.
               throw rethrow(e);
            }
            UserPrefs.accessor.setLastMessage(SplashActivity.getSettingsPrefs(this.activity), date);
         }

         SplashActivity.processApi(this.activity, this.nextState);
      } else {
         SplashActivity.processApi(this.activity, "ERROR");
      }
   }

   // Passes the exception on unchanged, as the callback declares no checked exceptions
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site, and the unchecked cast throws the
      // original object. The return type lets callers write throw rethrow(e), so date counts as
      // assigned after the catch.
      throw (T) thrown;
   }
}
