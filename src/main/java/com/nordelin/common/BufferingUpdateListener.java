package com.nordelin.common;

import android.media.MediaPlayer;

/**
 * 
 * OnBufferingUpdateListener
 * 
 * Interface definition of a callback to be invoked indicating the buffering
 * status of a media resource being streamed
 * 
 */
class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {

	final VideoView videoView;

	BufferingUpdateListener(VideoView videoView) {
		this.videoView = videoView;
	}
	
	/**
	 * Called to update status in buffering a media stream received through
	 * progressive HTTP download. The received buffering percentage indicates
	 * how much of the content has been buffered or played. For example a
	 * buffering update of 80 percent when half the content has already been
	 * played indicates that the next 30 percent of the content to play has been
	 * buffered.
	 * 
	 * @param mp
	 *            the MediaPlayer the update pertains to
	 * @param percent
	 *            the percentage (0-100) of the content that has been buffered
	 *            or played thus far
	 */
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// Stored as reported, 0 to 100, and it includes the played part. getBufferPercentage
		// exposes it only while a player exists, and openVideo resets it to 0 for each new player.
		videoView.bufferPercentage = percent;
	}
}
