package com.nordelin.common;

import android.media.MediaPlayer;

/**
 * OnVideoSizeChangedListener:
 * 
 * <p>
 * Interface definition of a callback to be invoked when the video size is first
 * known or updated
 */
class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {

	final VideoView videoView;

	VideoSizeListener(VideoView videoView) {
		this.videoView = videoView;
	}
	
	/**
	 * Called to indicate the video size
	 * 
	 * <p>
	 * The video size (width and height) could be 0 if there was no video, no
	 * display surface was set, or the value was not determined yet by the time
	 * onVideoSizeChanged is called.
	 * 
	 * @param mp
	 *            the MediaPlayer associated with this callback
	 * @param width
	 *            the width of the video
	 * @param height
	 *            the height of the video
	 */
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		Log.d(toString() + ": OnVideoSizeChangedListener");
		
		// The size is read from the player rather than taken from the arguments. A zero size is
		// still stored, but layout is requested only when both dimensions are nonzero, since
		// onMeasure uses default sizing while either is 0.
		videoView.videoWidth = mp.getVideoWidth();
		videoView.videoHeight = mp.getVideoHeight();
		if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {
			videoView.requestLayout();
		}
	}	
}
