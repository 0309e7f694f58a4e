/*
 * Hands every MediaPlayer completion to the main activity's stopSound, so finished playback takes
 * the same stop path.
 */
package jp.galrato.llc.shinomen1;

import android.media.MediaPlayer;

class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
   final MainActivity activity;

   SoundCompletionListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onCompletion(MediaPlayer player) {
      this.activity.stopSound();
   }
}
