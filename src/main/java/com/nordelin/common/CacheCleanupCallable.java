/*
 * Trims the disk LRU cache under its lock and rebuilds its journal when required, zeroing the
 * redundant-operation count; does nothing once journalWriter is null.
 */
package com.nordelin.common;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * 
 * Cleanup Cache
 * 
 */
class CacheCleanupCallable implements Callable<Void> {

	final DiskLruCache cache;

	CacheCleanupCallable(DiskLruCache diskLruCache) {
		cache = diskLruCache;
	}

	@Override
	public Void call() throws IOException {
		synchronized (cache) {
			if (cache.journalWriter == null) {
				return null;
			}

			cache.trimToSize();
			if (cache.journalRebuildRequired()) {
				cache.rebuildJournal();
				cache.redundantOpCount = 0;
			}
		}
		return null;
	}
}
