package jp.galrato.llc.shinomen1;

/**
 * Steps the splash's data-set load chain, in the same order as MainLoadStepRunnable: each state
 * fetches one set and passes on the name of the next state.
 */
final class SplashLoadStepRunnable implements Runnable {
   final SplashActivity activity;

   final String state;

   SplashLoadStepRunnable(SplashActivity activity, String state) {
      this.activity = activity;
      this.state = state;
   }

   @Override
   public void run() {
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
         this.activity.showFetchError();
         return;
      case "DONE":
         this.activity.doneProcess();
         return;
      }
   }
}
