package com.nordelin.common;

import android.media.MediaPlayer;

/**
 * OnErrorListener
 * 
 * <p>
 * Interface definition of a callback to be invoked when there has been an error
 * during an asynchronous operation (other errors will throw exceptions at
 * method call time).
 */
class ErrorListener implements MediaPlayer.OnErrorListener {

	final VideoView videoView;

	ErrorListener(VideoView videoView) {
		this.videoView = videoView;
	}

	/**
	 * Called to indicate an error
	 * 
	 * @param mp
	 *            the MediaPlayer the error pertains to
	 * @param what
	 *            the type of error that has occurred:
	 * <li>{@link android.media.MediaPlayer#MEDIA_ERROR_UNKNOWN}
	 * <li>{@link android.media.MediaPlayer#MEDIA_ERROR_SERVER_DIED}
	 * 
	 * @param extra
	 *            an extra code, specific to the error. Typically implementation
	 *            dependant. <br>
	 *            <b> Some Known Error Codes: </b>
	 * <li>MEDIA_ERROR_UNKNOWN {1}
	 * <li>MEDIA_ERROR_SERVER_DIED {100}
	 * <li>MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK {200}
	 * <li>MEDIA_ERROR_IO {-1004}
	 * <li>MEDIA_ERROR_MALFORMED {-1007}
	 * <li>
	 *         
	 *         MEDIA_ERROR_UNSUPPORTED {-1010}
	 * <li>MEDIA_ERROR_TIMED_OUT {-110}
	 * 
	 * @return True if the method handled the error, false if it didn't. Returning
	 *         false, or not having an OnErrorListener at all, will cause the
	 *         OnCompletionListener to be called.
	 */
	public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
		//Delegate to more appropriate logic
		final boolean retrying = videoView.retryMediaPlayer(mediaPlayer, what, extra);
		// A retry in progress consumes the error. Returning true keeps the player from calling the
		// completion listener, and the states are left as they were.
		if (retrying) {
			return true;
		}
		
		videoView.playbackState = VideoView.STATE_ERROR;
		videoView.targetState = VideoView.STATE_ERROR;

		/**
		 * Indicate that there was an error
		 */
		if (videoView.listener != null) {
			videoView.listener.onError();
		}

		// The error is handled: returning true keeps the player from calling the completion
		// listener after it.
		return true;
	}
}
