/*
 * Starts the loader task's view once enough data is downloaded, unless it is already playing.
 */
package com.nordelin.common;

class StartRunnable implements Runnable {

	final VideoView.ResourceLoaderTask loaderTask;

	StartRunnable(VideoView.ResourceLoaderTask loaderTask) {
		this.loaderTask = loaderTask;
	}

	@Override
	public void run() {
		if (loaderTask.videoView.playbackState != VideoView.STATE_PLAYING) {
			loaderTask.videoView.start();
		}
	}
}
