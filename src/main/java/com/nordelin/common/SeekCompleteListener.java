package com.nordelin.common;

import android.media.MediaPlayer;

/**
 * OnSeekCompleteListener
 * 
 * <p>
 * Interface definition of a callback to be invoked indicating the completion of
 * a seek operation
 * 
 */
class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {

	final VideoView videoView;

	SeekCompleteListener(VideoView videoView) {
		this.videoView = videoView;
	}
	
	/**
	 * Called to indicate the completion of a seek operation
	 * 
	 * @param mp
	 *            the MediaPlayer that issued the seek operation
	 */
	public void onSeekComplete(MediaPlayer mp) {
		// A completed seek resumes playback only when playing was asked for, through start() so
		// that playbackState follows.
		if (videoView.targetState == VideoView.STATE_PLAYING) {
			videoView.start();
		}
	}
}
