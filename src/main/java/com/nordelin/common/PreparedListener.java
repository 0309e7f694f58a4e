package com.nordelin.common;

import android.media.MediaPlayer;

/**
 * OnPreparedListener
 * 
 * <p>
 * Interface definition for a callback to be invoked when the media source is
 * ready for playback
 */
class PreparedListener implements MediaPlayer.OnPreparedListener {

	final VideoView videoView;

	PreparedListener(VideoView videoView) {
		this.videoView = videoView;
	}

	/**
	 * Called when the media file is ready for playback
	 * 
	 * @param mp
	 *            the MediaPlayer that is ready for playback
	 */
	public void onPrepared(MediaPlayer mp) {
		Log.d(toString() + ": onPreparedListener");
		
		// The state becomes PREPARED before the listener runs, so the listener can already start
		// or seek.
		videoView.playbackState = VideoView.STATE_PREPARED;

		/**
		 * Indicate that the video has been prepared
		 */
		if (videoView.listener != null) {
			videoView.listener.onPrepared();
		}

		videoView.videoWidth = mp.getVideoWidth();
		videoView.videoHeight = mp.getVideoHeight();

		// A seek requested before preparation is applied now; seekTo then clears the pending
		// value.
		int pos = videoView.seekPosition;
		if (pos != 0) {
			videoView.seekTo(pos);
		}

		if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {
			videoView.requestLayout();
		}
	}
}
