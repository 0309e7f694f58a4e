/*
 * Exercises DiskLruCache in a temporary directory: entries are stored from streams under string
 * keys as files named by the key, a file named journal records them across reopening, and the
 * constructor's second argument caps the stored bytes.
 */
package com.nordelin.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The media cache behind CacheService: its journal across restarts and its size limit. */
public class DiskLruCacheTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private static void put(DiskLruCache cache, String key, int bytes) throws Exception {
        assertTrue(cache.put(key, new ByteArrayInputStream(new byte[bytes])));
    }

    @Test
    public void reopeningReplaysTheJournalAndDropsUnfinishedWrites() throws Exception {
        DiskLruCache cache = new DiskLruCache(dir.getRoot(), 1000);
        put(cache, "a", 10);
        put(cache, "b", 20);
        cache.close();
        // Appending a DIRTY line after close leaves entry b as a write that was started and never
        // finished; reopening must drop b and delete its file while keeping a.
        try (FileWriter journal = new FileWriter(new File(dir.getRoot(), "journal"), true)) {
            journal.write("DIRTY b\n");
        }

        cache = new DiskLruCache(dir.getRoot(), 1000);
        assertEquals(new File(dir.getRoot(), "a"), cache.get("a"));
        assertFalse(cache.contains("b"));
        assertFalse(new File(dir.getRoot(), "b").exists());
    }

    @Test
    public void theLeastRecentlyUsedEntriesGoOnceOverTheLimit() throws Exception {
        // With a limit of 100, a and b make 80 bytes; reading a makes b the least recently used,
        // and c brings the total to 120, so b is removed. The loop polls up to 100 times at 20 ms,
        // since removal may happen after put returns.
        DiskLruCache cache = new DiskLruCache(dir.getRoot(), 100);
        put(cache, "a", 40);
        put(cache, "b", 40);
        cache.get("a");
        put(cache, "c", 40);
        for (int i = 0; i < 100 && cache.contains("b"); i++) {
            Thread.sleep(20);
        }
        assertFalse(cache.contains("b"));
        assertTrue(cache.contains("a"));
        assertTrue(cache.contains("c"));
    }
}
