/*
 * Restores a chat message's sound buttons when its sample finishes playing: the stop button is
 * hidden and the play button is shown again.
 */
package jp.galrato.llc.shinomen1.ui;

import android.media.MediaPlayer;
import android.view.View;

class SampleCompletionListener implements MediaPlayer.OnCompletionListener {
    final SamplePlayClickListener owner;

    SampleCompletionListener(SamplePlayClickListener samplePlayClickListener) {
        this.owner = samplePlayClickListener;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.owner.holder.senderSoundStop.setVisibility(View.GONE);
        this.owner.holder.senderSoundPlay.setVisibility(View.VISIBLE);
    }
}
