package jp.galrato.llc.shinomen1.ui;

import android.media.MediaPlayer;

class SampleCompletionListener implements MediaPlayer.OnCompletionListener {
    final SamplePlayClickListener owner;

    SampleCompletionListener(SamplePlayClickListener samplePlayClickListener) {
        this.owner = samplePlayClickListener;
    }

    /**
     * When playback ends, hide the stop button (8 is GONE) and show the play button (0 is
     * VISIBLE).
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.owner.holder.senderSoundStop.setVisibility(8);
        this.owner.holder.senderSoundPlay.setVisibility(0);
    }
}
