package com.nordelin.common;

import com.nordelin.ads.ErrorCode;

/**
 * The library's logger. DEBUG logs everything, WARNING only errors, NONE (the default, which
 * production keeps) nothing.
 */
public final class Log {

	public enum Level {
		DEBUG, WARNING, NONE
	}

	private static final String TAG = "nordelin";

	private static Level level = Level.NONE;

	private Log() {
	}

	public static void setLevel(Level level) {
		Log.level = level;
	}

	public static void d(String message) {
		if (level == Level.DEBUG) {
			android.util.Log.d(TAG, message);
		}
	}

	public static void e(ErrorCode errorCode) {
		e(errorCode, null);
	}

	public static void e(ErrorCode errorCode, Throwable throwable) {
		if (level.compareTo(Level.WARNING) <= 0) {
			android.util.Log.e(TAG, errorCode.name(), throwable);
		}
	}
}
