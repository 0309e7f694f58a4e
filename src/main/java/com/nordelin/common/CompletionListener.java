package com.nordelin.common;

import android.media.MediaPlayer;

/**
 * OnCompletionListener
 * 
 * <p>
 * Interface definition for a callback to be invoked when playback of a media
 * source has completed.
 */
class CompletionListener implements MediaPlayer.OnCompletionListener {

	final VideoView videoView;

	CompletionListener(VideoView videoView) {
		this.videoView = videoView;
	}

	/**
	 * Called when the end of a media source has been reached during playback.
	 * 
	 * @param mp
	 *            the MediaPlayer that reached the end of the file
	 */
	public void onCompletion(MediaPlayer mp) {
		
		// The guard makes completion handled once. Setting targetState also keeps a later surface
		// size change from restarting playback.
		if (videoView.playbackState != VideoView.STATE_PLAYBACK_COMPLETED) {
			videoView.playbackState = VideoView.STATE_PLAYBACK_COMPLETED;
			videoView.targetState = VideoView.STATE_PLAYBACK_COMPLETED;

			/**
			 * Indicate that the playback is completed
			 */
			if (videoView.listener != null) {
				videoView.listener.onCompletion();
			}
		}
	}
}
