package com.nordelin.common;

import android.content.Context;

import com.nordelin.ads.ErrorCode;
import com.nordelin.common.util.Streams;
import com.nordelin.common.util.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * The disk cache of downloaded media files, keyed by their URL, in the app's cache directory.
 */
public final class CacheService {

	private static final long DISK_CACHE_SIZE = 100L << 20;

	private static DiskLruCache diskCache;

	private CacheService() {
	}

	public static void initialize(Context context) {
		initializeDiskCache(context);
	}

	/**
	 * Opens the cache in the context's cache directory, again if that directory has changed or
	 * been cleared away since. Returns whether it is usable.
	 */
	public static synchronized boolean initializeDiskCache(Context context) {
		File directory = new File(context.getCacheDir(), "nordelin-media");
		if (diskCache == null || !diskCache.directory.equals(directory) || !directory.exists()) {
			try {
				diskCache = new DiskLruCache(directory, DISK_CACHE_SIZE);
			} catch (IOException e) {
				Log.e(ErrorCode.CACHE_SERVICE_ERROR, e);
				diskCache = null;
			}
		}
		return diskCache != null;
	}

	public static synchronized boolean containsKeyDiskCache(String url) {
		return diskCache != null && diskCache.contains(Utils.sha1(url));
	}

	/**
	 * The cached file's path, or null on a miss.
	 */
	public static synchronized String getFilePathDiskCache(String url) {
		try {
			File file = diskCache == null ? null : diskCache.get(Utils.sha1(url));
			return file == null ? null : file.getAbsolutePath();
		} catch (IOException e) {
			Log.e(ErrorCode.CACHE_SERVICE_ERROR, e);
			return null;
		}
	}

	/**
	 * Stores the stream's content under the URL and closes the stream.
	 */
	public static boolean putToDiskCache(String url, InputStream in) {
		DiskLruCache cache;
		synchronized (CacheService.class) {
			cache = diskCache;
		}
		try {
			return cache != null && cache.put(Utils.sha1(url), in);
		} catch (IOException e) {
			Log.e(ErrorCode.CACHE_SERVICE_ERROR, e);
			return false;
		} finally {
			Streams.closeStream(in);
		}
	}
}
