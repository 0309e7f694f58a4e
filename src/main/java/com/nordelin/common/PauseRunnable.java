/*
 * Pauses the loader task's view when its download falls behind, unless the view is already paused.
 */
package com.nordelin.common;

class PauseRunnable implements Runnable {

	final VideoView.ResourceLoaderTask loaderTask;

	PauseRunnable(VideoView.ResourceLoaderTask loaderTask) {
		this.loaderTask = loaderTask;
	}

	@Override
	public void run() {
		if (loaderTask.videoView.playbackState != VideoView.STATE_PAUSED) {
			loaderTask.videoView.pause();
		}
	}
}
