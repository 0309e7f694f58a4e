/*
 * Fallback after a failed download: opens the view's path directly and redraws, only while
 * retryCount is below 1, then increments it.
 */
package com.nordelin.common;

class PrepareRunnable implements Runnable {

	final VideoView.ResourceLoaderTask loaderTask;

	PrepareRunnable(VideoView.ResourceLoaderTask loaderTask) {
		this.loaderTask = loaderTask;
	}

	@Override
	public void run() {
		if (loaderTask.videoView.retryCount < 1) {
			loaderTask.videoView.openVideo();
			loaderTask.videoView.requestLayout();
			loaderTask.videoView.invalidate();
			
			loaderTask.videoView.retryCount++;
		}
	}
}
