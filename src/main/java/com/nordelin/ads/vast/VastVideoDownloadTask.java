/*
 * Downloads on a background thread and reports true only when CacheService stored the stream. Any
 * exception, such as a malformed URL or an I/O failure, is logged and reported as false on the
 * main thread.
 */
package com.nordelin.ads.vast;

import android.os.AsyncTask;

import com.nordelin.ads.ErrorCode;
import com.nordelin.common.CacheService;
import com.nordelin.common.Log;

import java.net.URL;

/**
 * Downloads a media file into the disk cache, keyed by its URL.
 */
public class VastVideoDownloadTask extends AsyncTask<String, Void, Boolean> {

  public interface VideoDownloadListener {
    void onVideoDownloaded(boolean success);
  }

  private final VideoDownloadListener listener;

  public VastVideoDownloadTask(VideoDownloadListener listener) {
    this.listener = listener;
  }

  @Override
  protected Boolean doInBackground(String... urls) {
    try {
      // Only urls[0] is used, and CacheService closes the stream it is given.
      return CacheService.putToDiskCache(urls[0], new URL(urls[0]).openStream());
    } catch (Exception e) {
      Log.e(ErrorCode.UNSPECIFIED, e);
      return false;
    }
  }

  @Override
  protected void onPostExecute(Boolean success) {
    listener.onVideoDownloaded(success);
  }
}
