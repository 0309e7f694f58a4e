/*
 * Click handler that forwards each tap to its MainActivity, which does both the sound and the
 * bulletin opening; this class holds no state.
 */
package jp.galrato.llc.shinomen1;

import android.view.View;

class BulletinWriteClickListener implements View.OnClickListener {
   final MainActivity activity;

   BulletinWriteClickListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // The button sound starts before bulletin writing opens.
      this.activity.playButtonSound();
      this.activity.openBulletinWriting();
   }
}
