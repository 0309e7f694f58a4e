package com.nordelin.common;

import android.os.AsyncTask;

import com.nordelin.ads.ErrorCode;

import java.util.concurrent.RejectedExecutionException;

public final class AsyncTasks {

	private AsyncTasks() {
	}

	/**
	 * Runs the task on the shared thread pool, so tasks do not wait for each other. A pool that
	 * refuses the task is logged, and the task never runs.
	 */
	@SafeVarargs
	public static <P> void safeExecuteOnExecutor(AsyncTask<P, ?, ?> task, P... params) {
		try {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
		} catch (RejectedExecutionException e) {
			Log.e(ErrorCode.UNSPECIFIED, e);
		}
	}
}
