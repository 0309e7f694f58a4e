package jp.galrato.llc.shinomen1;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import jp.galrato.llc.shinomen1.notification.TalkCommon;
import jp.galrato.llc.shinomen1.notification.UserPrefs;

/**
 * Steps the data-set load chain. Each state fetches one set and passes on the name of the next
 * state.
 */
class MainLoadStepRunnable implements Runnable {
   final MainActivity activity;

   final String state;

   MainLoadStepRunnable(MainActivity activity, String state) {
      this.activity = activity;
      this.state = state;
   }

   @Override
   public void run() {
      // Order is CHARACTERS, MESSAGE, ENDING, MESSAGE_SOUND, MESSAGE_IMAGE, TALK_SPEED, HINT, then
      // DONE. Any unlisted value, DONE included, falls through to the end block. A null state
      // throws NullPointerException.
      switch(this.state) {
      case "CHARACTERS":
         this.activity.fetchCharacterSet("MESSAGE");
         return;
      case "MESSAGE":
         this.activity.fetchMessageSet("ENDING");
         return;
      case "ENDING":
         this.activity.fetchEndingSet("MESSAGE_SOUND");
         return;
      case "MESSAGE_SOUND":
         this.activity.fetchSoundSet("MESSAGE_IMAGE");
         return;
      case "MESSAGE_IMAGE":
         this.activity.fetchImageSet("TALK_SPEED");
         return;
      case "TALK_SPEED":
         this.activity.fetchTalkSpeedSet("HINT");
         return;
      case "HINT":
         this.activity.fetchHintSet("DONE");
         return;
      case "ERROR":
         this.activity.showOtherDataError();
         return;
      }

      // All data sets are loaded: remember the update date and close the dialog
      SimpleDateFormat format = TalkCommon.getDateFormat();
      Date date = null;
      try {
         date = format.parse(this.activity.currentDate);
      } catch (ParseException e) {
         // A date that does not parse is only logged. The stored date stays as it was and the
         // dialog still closes.
         e.printStackTrace();
      }

      if(date != null) {
         UserPrefs.setLastUpdateDate(this.activity.settingsPrefs, date);
      }

      this.activity.mLoadingDialog.dismiss();
      this.activity.refreshOthersFragment();
   }
}
