/*
 * Hands the partly downloaded cache file to the view's setVideoURL so playback starts from disk;
 * any exception is logged instead of escaping the handler.
 */
package com.nordelin.common;

import com.nordelin.ads.ErrorCode;

import java.io.File;

class SetVideoUrlRunnable implements Runnable {

	final VideoView.ResourceLoaderTask loaderTask;

	final File file;

	SetVideoUrlRunnable(VideoView.ResourceLoaderTask loaderTask, File file) {
		this.loaderTask = loaderTask;
		this.file = file;
	}

	@Override
	public void run() {
		try {
			//Play from cached file
			loaderTask.videoView.setVideoURL(file.getAbsolutePath());
		} catch (Exception e) {
			Log.e(ErrorCode.UNSPECIFIED, e);
		}
	}
}
