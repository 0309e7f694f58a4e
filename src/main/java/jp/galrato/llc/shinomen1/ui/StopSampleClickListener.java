/*
 * Stops a sample that is playing on the message holder's MediaPlayer and swaps the stop button
 * back to play; a click while nothing is playing changes nothing.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;


class StopSampleClickListener implements View.OnClickListener {
    final ChatAdapter.MessageViewHolder holder;

    StopSampleClickListener(ChatAdapter.MessageViewHolder messageViewHolder) {
        this.holder = messageViewHolder;
    }

    @Override
    public void onClick(View view) {
        if (this.holder.mediaPlayer.isPlaying()) {
            this.holder.mediaPlayer.stop();
            this.holder.senderSoundStop.setVisibility(View.GONE);
            this.holder.senderSoundPlay.setVisibility(View.VISIBLE);
        }
    }
}
