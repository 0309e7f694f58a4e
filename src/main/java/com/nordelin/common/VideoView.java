/*
 * Plays video through MediaPlayer onto a TextureView that fills this FrameLayout, downloading
 * non-file paths into a cache file while they play. setVideoURL opens an existing file at once;
 * for any other path it prepares a ResourceLoaderTask, which start() executes. Each written chunk
 * posts notifyProgress. That call hands the partial file to setVideoURL once enough data is
 * present, then starts or pauses the player by how far the download leads. The package listener
 * classes write playbackState, targetState and the video size back into this view. targetState
 * keeps what the caller asked for, so later callbacks can resume.
 */
package com.nordelin.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build.VERSION_CODES;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.MediaController;

import com.nordelin.ads.ErrorCode;
import com.nordelin.common.util.Streams;
import com.nordelin.common.util.Utils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * 
 * Supports video playback and automatically caching in background threads as it loads
 * 
 */
@TargetApi(VERSION_CODES.ICE_CREAM_SANDWICH)
public class VideoView extends FrameLayout implements MediaController.MediaPlayerControl,
		TextureView.SurfaceTextureListener {

	/**
	 * Downloads url with URLConnection into a fresh file in the app cache directory, chunk by
	 * chunk in order. When the whole body arrives, it copies the file into CacheService's disk
	 * cache and deletes it. A read or write failure instead deletes the file and falls back to
	 * opening videoPath directly.
	 */
	protected class ResourceLoaderTask extends AsyncTask<String,Void,Boolean> {

		// The view this task loads for, used by the posted runnables
		final VideoView videoView = VideoView.this;

		private File cacheFile;

		private long contentLength;

		/**
		 * Written by the background thread and read by hasEnoughData on the handler thread, hence
		 * volatile.
		 */
		private volatile long bytesDownloaded;
		
		private String url;

		ResourceLoaderTask(String url) {
			this.url = url;
		}
		
		/**
		 * Posted to the view's handler after each chunk is written, so the player is read on the
		 * thread that releases it, and runs its runnables there at once (the hand-over comes before
		 * onPostExecute moves the finished file). Does nothing once the view is released or this
		 * task cancelled. While no player exists, it hands the cache file to setVideoURL as soon
		 * as enough data is present. After that it only starts or pauses a player that is already
		 * prepared.
		 */
		private void notifyProgress(File file) {
			if (released || isCancelled()) {
				return;
			}
			
			if (mediaPlayer == null) {
				if (hasEnoughData()) {
					new SetVideoUrlRunnable(this, file).run();
				}
				
				return;
			}
			
			if (isInPlaybackState()) {
				if (hasEnoughData()) {
					new StartRunnable(this).run();				
				} else {
					new PauseRunnable(this).run();
				}
			}
		}
		
		/**
		 * Decides whether playback may run. Until the player reports a duration (getDuration gives
		 * -1 before it is prepared), more than min(25% of the length, 192000) bytes are needed: a
		 * 2,000,000-byte video needs over 192,000 and a 400,000-byte one over 100,000. After that,
		 * the downloaded fraction must lead the played fraction by more than 0.25. For example,
		 * 600,000 of 1,000,000 bytes against 30 of 100 seconds gives 0.6 - 0.3 = 0.3, so true.
		 */
		private boolean hasEnoughData() {
			if (contentLength <= bytesDownloaded) {
				//File Full Cached
				return true;
			}
			
			final double duration = getDuration();
			final double position = getCurrentPosition();
			if (duration > -1) {	
				//Already Playing Video
				
				final double perc = bytesDownloaded / (double)contentLength;
				final double playPerc = position / duration;
				if (perc - playPerc > 0.25) {
					//Download is more than 25% ahead of playback
					return true;
				}
			} else {
				//Not Started Playing Video
				final double min = Math.min(contentLength * 0.25, 192000);
							
				if (bytesDownloaded > min) {
					return true;
				}
			}
			
			return false;
		}

		@Override
		protected Boolean doInBackground(String... params) {
			URLConnection connection = null;
			InputStream inputStream = null;
			RandomAccessFile randomAccessFile = null;
			// Create URL
			try {
				URL url = new URL(this.url);
				
				// Open connection
				connection = url.openConnection();
				connection.connect();
				inputStream = connection.getInputStream();

				if (inputStream == null) {
					Log.d("Unable to create InputStream for mediaUrl:" + this.url);
					return false;
				}

				// The name is derived from the url through Utils.sha1; any leftover file is
				// deleted so each download starts from an empty file.
				cacheFile = new File(context.getCacheDir(), Utils.sha1(this.url) + ".mp4");
				if (cacheFile.exists()) {
					cacheFile.delete();
				}
				
				cacheFile.createNewFile();
				
				// Total size, used to judge how much has been downloaded
				contentLength = connection.getContentLength();
				
				// This will be used in to write downloaded data into the cachedFile
				randomAccessFile = new RandomAccessFile(cacheFile, "rw");
				// Pre-sizes the file to the full content length, so its size on disk says nothing
				// about progress; bytesDownloaded is the only measure.
				randomAccessFile.setLength(contentLength);
				randomAccessFile.seek(0);

				// Buffer for the chunks read from the connection
				byte[] buffer = new byte[16 << 10];
				bytesDownloaded = 0;
				while (!isCancelled()) {
					int bytesRead = inputStream.read(buffer);

					// read returns -1 at end of stream; reaching it means the whole body was
					// written and the task reports success.
					if (bytesRead <= 0) {
						// We're done here! :)
						// Close all resources
						randomAccessFile.close();
						inputStream.close();

						return true;
					}

					randomAccessFile.seek(bytesDownloaded);
					randomAccessFile.write(buffer, 0, bytesRead);
					// Forces each chunk to the storage device before the progress notice is
					// posted.
					randomAccessFile.getFD().sync();

					// Increment bytesDownloaded by the bytes just written
					bytesDownloaded += bytesRead;
					
					// notifyProgress touches the player and view, so it is posted to the handler,
					// which runs on the thread that created this view.
					handler.post(() -> notifyProgress(cacheFile));
				}

				// Reached only on cancellation; AsyncTask then calls onCancelled instead of
				// onPostExecute, and onCancelled deletes the partial file.
				return false;
			} catch (IOException e) {
				Log.e(ErrorCode.UNSPECIFIED, e);

				Log.d("Cannot write to local disk cache. fallback network url...");

				if (cacheFile != null && cacheFile.exists()) {
					cacheFile.delete();
				}
				
				// PrepareRunnable opens videoPath as it stands, at most once per setVideoURL,
				// because it shares retryCount with retryMediaPlayer.
				handler.post(new PrepareRunnable(this));

				return false;
			} finally {
				// Closed on every path, a cancel or a read error included
				Streams.closeStream(randomAccessFile);
				Streams.closeStream(inputStream);
				if (connection instanceof HttpURLConnection) {
					((HttpURLConnection) connection).disconnect();
				}
			}
		}

		@Override
		protected void onPostExecute(Boolean success) {
			// Runs on the main thread after success. If the disk cache cannot be initialised, the
			// downloaded file is left in place; otherwise it is copied under the url key and
			// deleted.
			if (success && cacheFile.exists() && cacheFile.isFile()) {
				try {
					if (!CacheService.initializeDiskCache(context)) {
						Log.e(ErrorCode.CACHE_SERVICE_ERROR);
						return;
					}
					CacheService.putToDiskCache(url, new FileInputStream(cacheFile));
					cacheFile.delete();
				} catch (FileNotFoundException e) {
					Log.e(ErrorCode.UNSPECIFIED, e);
				}
			}
		}
		
		@Override
		protected void onCancelled() {
			// Runs instead of onPostExecute after cancel(true) from release or setVideoURL,
			// removing the unfinished file.
			if (cacheFile != null && cacheFile.exists()) {
				cacheFile.delete();
			}
		}
	}

	/**
	 * Callbacks for the owner: onAvailable when the surface appears, and onPrepared, onCompletion
	 * and onError from the player listeners.
	 */
	public static interface VideoViewListener {
		void onAvailable();

		void onCompletion();

		void onError();

		void onPrepared();
	}

	/**
	 * Either a URL or a local path; after the download hands over, it becomes the cache file's
	 * absolute path.
	 */
	private String videoPath;

	private TextureView textureView;

	private Context context;

	int videoWidth;
	int videoHeight;

	private SurfaceTexture surfaceTexture;

	// The one Surface made from surfaceTexture, shared by every player on it
	private Surface surface;

	private MediaPlayer mediaPlayer;

	/**
	 * Set by release and cleared by setVideoURL; notifyProgress checks it, so progress posts
	 * already queued do nothing after release.
	 */
	private boolean released;

	/**
	 * playbackState is the player's actual state; targetState is the one last requested, kept
	 * across player reopens so callbacks can act on it.
	 */
	int playbackState = STATE_IDLE;
	int targetState = STATE_IDLE;
	/**
	 * A seek requested before the player could accept it; PreparedListener and
	 * onSurfaceTextureSizeChanged replay it through seekTo.
	 */
	int seekPosition;

	int bufferPercentage;
	/**
	 * One recovery allowed per setVideoURL: retryMediaPlayer and PrepareRunnable both proceed only
	 * while this is below 1, and both increment it.
	 */
	int retryCount;

	VideoViewListener listener;

	private Handler handler;

	MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new VideoSizeListener(
			this);

	MediaPlayer.OnPreparedListener preparedListener = new PreparedListener(this);

	private MediaPlayer.OnCompletionListener completionListener = new CompletionListener(
			this);

	private MediaPlayer.OnErrorListener errorListener = new ErrorListener(this);

	private MediaPlayer.OnBufferingUpdateListener bufferingListener = new BufferingUpdateListener(this);

	private MediaPlayer.OnSeekCompleteListener seekListener = new SeekCompleteListener(this);

	private ResourceLoaderTask loaderTask;

	// all possible internal states

	static final int STATE_ERROR = -1;
	static final int STATE_IDLE = 0;
	static final int STATE_PREPARING = 1;
	static final int STATE_PREPARED = 2;
	static final int STATE_PLAYING = 3;
	static final int STATE_PAUSED = 4;
	static final int STATE_PLAYBACK_COMPLETED = 5;

	public VideoView(Context context) {
		super(context);

		this.context = context;

		initVideoView();
	}

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;

		initVideoView();
	}

	public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		this.context = context;

		initVideoView();
	}

	@TargetApi(VERSION_CODES.LOLLIPOP)
	public VideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);

		this.context = context;

		initVideoView();
	}

	private void initVideoView() {
		Log.d(this.toString() + ": initVideoView");

		videoWidth = 0;
		videoHeight = 0;
		playbackState = STATE_IDLE;
		targetState = STATE_IDLE;

		handler = new Handler();

		released = false;

		setLayerType(LAYER_TYPE_HARDWARE, null);

		textureView = new TextureView(context);
		textureView.setSurfaceTextureListener(this);

		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER;

		addView(textureView, params);
		
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
	}

	/**
	 * Cancelling the task first stops new chunks; released then turns notifyProgress calls already
	 * posted into no-ops.
	 */
	private void release(boolean clearTargetState) {
		if (loaderTask != null) {
			loaderTask.cancel(true);
			loaderTask = null;
		}
		releasePlayer(clearTargetState);
		released = true;
	}

	/**
	 * Recovers from one failure only: below Jelly Bean, MEDIA_ERROR_UNKNOWN with extra
	 * Integer.MIN_VALUE, and no retry yet. It resets the same player, reopens videoPath as a file
	 * descriptor, prepares it again, and returns true so ErrorListener reports nothing. retryCount
	 * rises in finally, so a failed attempt also uses up the allowance; if videoPath is still a
	 * URL, FileInputStream throws and false is returned.
	 */
	final boolean retryMediaPlayer(final MediaPlayer mediaPlayer, int what, int extra) {
		Log.d(this.toString() + ": retryMediaPlayer");
		
		if (VersionCode.currentApiLevel().isBelow(VersionCode.JELLY_BEAN)
				&& what == MediaPlayer.MEDIA_ERROR_UNKNOWN && extra == Integer.MIN_VALUE
				&& retryCount < 1) {
			FileInputStream fis = null;
			try {
				mediaPlayer.reset();

				File file = new File(videoPath);
				fis = new FileInputStream(file);
				FileDescriptor fd = fis.getFD();

				mediaPlayer.setDataSource(fd);
				mediaPlayer.prepareAsync();
			} catch (Exception e) {
				Log.e(ErrorCode.UNSPECIFIED, e);
				return false;
			} finally {
				Streams.closeStream(fis);
				retryCount++;
			}

			return true;
		}

		return false;
	}

	/**
	 * clearTargetState also clears targetState. openVideo passes false so that a pending start survives
	 * reopening.
	 */
	private void releasePlayer(boolean clearTargetState) {
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();

			mediaPlayer = null;

			playbackState = STATE_IDLE;
			if (clearTargetState) {
				targetState = STATE_IDLE;
			}
		}
	}

	/**
	 * True for PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED while a player exists; the getters
	 * fall back to default values outside these states.
	 */
	private boolean isInPlaybackState() {
		return mediaPlayer != null && playbackState != STATE_ERROR
				&& playbackState != STATE_IDLE && playbackState != STATE_PREPARING;
	}

	/**
	 * Builds a new player for videoPath while keeping targetState, wires every listener and
	 * prepares asynchronously; PreparedListener later sets PREPARED. Without a texture yet,
	 * onSurfaceTextureAvailable attaches the surface later. Does nothing while videoPath is null.
	 */
	final void openVideo() {
		if (videoPath == null) {
			return;
		}

		releasePlayer(false);

		try {
			mediaPlayer = new MediaPlayer();

			mediaPlayer.setDataSource(videoPath);

			mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
			mediaPlayer.setOnCompletionListener(completionListener);
			mediaPlayer.setOnPreparedListener(preparedListener);
			mediaPlayer.setOnSeekCompleteListener(seekListener);
			mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
			mediaPlayer.setOnErrorListener(errorListener);
			
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			if (surfaceTexture != null) {
				mediaPlayer.setSurface(surface);
			}
			
			mediaPlayer.prepareAsync();

			bufferPercentage = 0;

			playbackState = STATE_PREPARING;
		} catch (Exception e) {
			playbackState = STATE_ERROR;
			targetState = STATE_ERROR;
			
			errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			
			Log.e(ErrorCode.UNSPECIFIED, e);
		}
	}

	@Override
	public boolean canPause() {
		return true;
	}

	@Override
	public boolean canSeekBackward() {
		return true;
	}

	@Override
	public boolean canSeekForward() {
		return true;
	}

	@Override
	public int getAudioSessionId() {
		return mediaPlayer.getAudioSessionId();
	}

	/**
	 * 0 without a player, otherwise the last percentage BufferingUpdateListener stored.
	 */
	@Override
	public int getBufferPercentage() {
		if (mediaPlayer != null) {
			return bufferPercentage;
		}

		return 0;
	}

	@Override
	public int getCurrentPosition() {
		if (isInPlaybackState()) {
			return mediaPlayer.getCurrentPosition();
		}

		return 0;
	}

	/**
	 * -1 outside playback states; hasEnoughData relies on that value to recognise a player that is
	 * not yet prepared.
	 */
	@Override
	public int getDuration() {
		if (isInPlaybackState()) {
			return mediaPlayer.getDuration();
		}

		return -1;
	}

	public boolean isAvailable() {
		return (textureView != null && textureView.isAvailable());
	}

	@Override
	public boolean isPlaying() {
		return isInPlaybackState() && mediaPlayer.isPlaying();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}
	
	/**
	 * Sizes the view to keep the video's aspect ratio within the measure specs, then measures the
	 * TextureView to exactly that size. Before the video size is known, getDefaultSize of 0 gives
	 * the spec size, or 0 when unspecified. With both specs EXACTLY 1000x1000 and a 1280x720
	 * video, 1280*1000 > 1000*720, so height becomes 720*1000/1280 = 562.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(videoWidth, widthMeasureSpec);
		int height = getDefaultSize(videoHeight, heightMeasureSpec);
		
		if (videoWidth > 0 && videoHeight > 0) {
			int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
			width = MeasureSpec.getSize(widthMeasureSpec);
			int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
			height = MeasureSpec.getSize(heightMeasureSpec);
						
			if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
				if (videoWidth * height < width * videoHeight) {
					width = videoWidth * height / videoHeight;
				} else if (videoWidth * height > width * videoHeight) {
					height = videoHeight * width / videoWidth;
				}
			} else if (widthSpecMode == MeasureSpec.EXACTLY) {
				int scaledHeight = videoHeight * width / videoWidth;
				// An AT_MOST height smaller than the scaled height wins and the ratio is not kept:
				// with width exactly 640, height at most 300 and a 1280x720 video, the scaled
				// height is 360, so height stays 300.
				if (heightSpecMode != MeasureSpec.AT_MOST || scaledHeight <= height) {
					height = scaledHeight;
				}
			} else if (heightSpecMode == MeasureSpec.EXACTLY) {
				int scaledWidth = videoWidth * height / videoHeight;
				if (widthSpecMode != MeasureSpec.AT_MOST || scaledWidth <= width) {
					width = scaledWidth;
				}
			} else {
				// With neither side exact, the video's own size is the starting point and is
				// shrunk to the AT_MOST bounds. For 1280x720 within at most 1000x1000, height
				// takes 720; then width 1280 exceeds 1000, so height becomes 562 and width stays
				// 1000.
				int desiredHeight = videoHeight;
				int desiredWidth = videoWidth;
				
				if (heightSpecMode == MeasureSpec.AT_MOST
						&& desiredHeight > height) {
					desiredWidth = desiredWidth * height / desiredHeight;
				} else {
					height = desiredHeight;
				}
				
				if (widthSpecMode == MeasureSpec.AT_MOST
						&& desiredWidth > width) {
					height = videoHeight * width / videoWidth;
				} else {
					width = desiredWidth;
				}
			}
		}
				
		this.setMeasuredDimension(width, height);
		
		int widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(),
				MeasureSpec.EXACTLY);
		int heightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(),
				MeasureSpec.EXACTLY);
				
		textureView.measure(widthSpec, heightSpec);
	}

	/**
	 * Wraps the new texture in the single Surface and attaches it to a player that already exists
	 * (openVideo attaches it otherwise), then tells the owner.
	 */
	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
		Log.d(this.toString() + ": onSurfaceTextureAvailable");
		
		this.surfaceTexture = surface;
		this.surface = new Surface(surfaceTexture);
		
		if (mediaPlayer != null) {
			mediaPlayer.setSurface(this.surface);
		}

		if (listener != null) {
			listener.onAvailable();
		}
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		Log.d(this.toString() + ": onSurfaceTextureDestroyed");
		
		this.surfaceTexture = null;
		
		// Losing the surface releases both the download and the player and clears targetState.
		// Playing again requires a new setVideoURL. The Surface is released after the player, and
		// returning true lets the TextureView release the SurfaceTexture.
		release(true);
		this.surface.release();
		this.surface = null;
		
		return true;
	}

	/**
	 * Resumes only when a player exists, the target is PLAYING and the surface is exactly the
	 * video's size; any stored seek is replayed before start.
	 */
	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
		Log.d(this.toString() + ": onSurfaceTextureSizeChanged");
		
		boolean hasTargetState = targetState == STATE_PLAYING;
		boolean isSameSize = videoWidth == width && videoHeight == height;
		if (mediaPlayer != null && hasTargetState && isSameSize) {
			if (seekPosition != 0) {
				seekTo(seekPosition);
			}
			start();
		}
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {
	}

	/**
	 * targetState becomes PAUSED even when nothing is playing, so SeekCompleteListener and
	 * onSurfaceTextureSizeChanged will not resume afterwards.
	 */
	@Override
	public void pause() {
		if (isInPlaybackState() && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			playbackState = STATE_PAUSED;
		}

		targetState = STATE_PAUSED;
	}

	/**
	 * With a ready player the seek goes through and the pending position clears; otherwise it is
	 * stored. seekTo(5000) while preparing stores 5000, which PreparedListener then passes on and
	 * clears.
	 */
	@Override
	public void seekTo(int position) {
		if (isInPlaybackState()) {
			mediaPlayer.seekTo(position);
			position = 0;
		}
		
		seekPosition = position;
	}

	/**
	 * Set url for Video path. Note that if path is URL, then this view will
	 * cache the video in background for loading next time.
	 * @param videoPath Path or URL for video
	 */
	public void setVideoURL(String videoPath) {
		Log.d(this.toString() + ": setVideoURL:" + videoPath);
		
		this.videoPath = videoPath;

		// Each new path starts with no pending seek, a fresh retry allowance and the released flag
		// cleared.
		seekPosition = 0;
		retryCount = 0;
		released = false;

		// A path that is not an existing file is treated as a URL. The previous player is released
		// and a download task is created, but it only runs on start(). An existing file, including
		// the cache file handed over by the task, is opened immediately.
		if (!(new File(this.videoPath)).exists()) {
			if (loaderTask != null) {
				loaderTask.cancel(true);
				loaderTask = null;
			}
			releasePlayer(false);
			
			loaderTask = new ResourceLoaderTask(this.videoPath);
		} else {
			openVideo();
			requestLayout();
			invalidate();
		}
	}

	public void setVideoViewListener(VideoViewListener listener) {
		this.listener = listener;
	}

	/**
	 * Ignored without a player, and openVideo does not reapply it to a new player.
	 */
	public void setVolume(int leftVolume, int rightVolume) {
		if (mediaPlayer != null) {
			mediaPlayer.setVolume(leftVolume, rightVolume);
		}
	}

	/**
	 * A prepared player plays now. Otherwise a download task that has not run yet is executed,
	 * which is what begins loading a URL path. Either way targetState becomes PLAYING, which
	 * SeekCompleteListener and onSurfaceTextureSizeChanged check before resuming.
	 */
	@Override
	public void start() {
		if (isInPlaybackState()) {
			mediaPlayer.start();
			playbackState = STATE_PLAYING;
		} else if (loaderTask != null && loaderTask.getStatus().equals(AsyncTask.Status.PENDING)) {
			AsyncTasks.safeExecuteOnExecutor(loaderTask);
		}

		targetState = STATE_PLAYING;
	}
	
	/**
	 * Cancels the download and releases the player but keeps targetState; released makes queued
	 * progress notices do nothing.
	 */
	public void stopPlayback() {
		release(false);
	}
}
