package com.nordelin.common;

import com.nordelin.ads.ErrorCode;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A size-bounded cache of files in one directory, one file per key, named by the key. A journal
 * records every change: DIRTY while a file is written, CLEAN with its length once complete, READ
 * on a hit and REMOVE when it goes. Replaying it at open restores the entries and their order of
 * use; a file left DIRTY is an unfinished write and is deleted. Once the total passes maxSize, the
 * least recently used entries are evicted on a background thread, which also compacts the journal
 * when it holds mostly redundant lines.
 */
final class DiskLruCache implements Closeable {

	private static final String JOURNAL = "journal";
	private static final String MAGIC = "com.nordelin.common.DiskLruCache 1";

	final File directory;
	private final long maxSize;
	private long size;
	// Access order: the eldest entry is the least recently used.
	private final LinkedHashMap<String, Long> lengths = new LinkedHashMap<String, Long>(16, 0.75f, true);

	Writer journalWriter;
	// Journal lines that no longer describe a live entry.
	int redundantOpCount;

	private final ExecutorService executor = new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>());

	DiskLruCache(File directory, long maxSize) throws IOException {
		this.directory = directory;
		this.maxSize = maxSize;
		File journal = new File(directory, JOURNAL);
		if (journal.exists()) {
			try {
				readJournal(journal);
				journalWriter = openJournal(journal, true);
				return;
			} catch (IOException | RuntimeException e) {
				// A damaged journal: start over empty.
				Log.e(ErrorCode.CACHE_SERVICE_ERROR, e);
				for (File f : directory.listFiles()) {
					f.delete();
				}
				lengths.clear();
				size = 0;
				redundantOpCount = 0;
			}
		}
		directory.mkdirs();
		rebuildJournal();
	}

	private static Writer openJournal(File journal, boolean append) throws IOException {
		return new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journal, append),
				DiskLruCacheUtil.CHARSET));
	}

	private void readJournal(File journal) throws IOException {
		Set<String> dirty = new HashSet<String>();
		int lines = 0;
		LineReader reader = new LineReader(new FileInputStream(journal), DiskLruCacheUtil.CHARSET);
		try {
			if (!MAGIC.equals(reader.readLine())) {
				throw new IOException("unknown journal");
			}
			while (true) {
				String line;
				try {
					line = reader.readLine();
				} catch (EOFException e) {
					break;
				}
				lines++;
				String[] parts = line.split(" ");
				String key = parts[1];
				if (parts[0].equals("DIRTY")) {
					dirty.add(key);
					lengths.remove(key);
				} else if (parts[0].equals("CLEAN")) {
					dirty.remove(key);
					lengths.put(key, Long.parseLong(parts[2]));
				} else if (parts[0].equals("READ")) {
					lengths.get(key);
				} else if (parts[0].equals("REMOVE")) {
					lengths.remove(key);
				} else {
					throw new IOException("unknown journal line: " + line);
				}
			}
		} finally {
			reader.close();
		}
		for (String key : dirty) {
			new File(directory, key).delete();
			new File(directory, key + ".tmp").delete();
		}
		for (long length : lengths.values()) {
			size += length;
		}
		redundantOpCount = lines - lengths.size();
	}

	private void journal(String line) throws IOException {
		if (journalWriter == null) {
			throw new IOException("cache is closed");
		}
		journalWriter.write(line + "\n");
		journalWriter.flush();
	}

	private void scheduleCleanup() {
		if (size > maxSize || journalRebuildRequired()) {
			executor.submit(new CacheCleanupCallable(this));
		}
	}

	synchronized boolean contains(String key) {
		return lengths.containsKey(key) && new File(directory, key).exists();
	}

	/**
	 * The entry's file, now the most recently used, or null on a miss.
	 */
	synchronized File get(String key) throws IOException {
		if (lengths.get(key) == null) {
			return null;
		}
		File file = new File(directory, key);
		if (!file.exists()) {
			remove(key);
			return null;
		}
		journal("READ " + key);
		redundantOpCount++;
		scheduleCleanup();
		return file;
	}

	/**
	 * Copies the stream into the entry for key, replacing any earlier one. If the file cannot be
	 * created, the stream is still read to its end and the entry is dropped. Returns whether the
	 * entry was stored.
	 */
	synchronized boolean put(String key, InputStream in) throws IOException {
		journal("DIRTY " + key);
		redundantOpCount++;
		Long old = lengths.remove(key);
		if (old != null) {
			size -= old;
			redundantOpCount++;
		}
		File tmp = new File(directory, key + ".tmp");
		File file = new File(directory, key);
		boolean stored = true;
		OutputStream out;
		try {
			out = new FileOutputStream(tmp);
		} catch (FileNotFoundException e) {
			Log.e(ErrorCode.CACHE_SERVICE_ERROR, e);
			out = new NullOutputStream();
			stored = false;
		}
		try {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
		} finally {
			out.close();
		}
		if (stored && tmp.renameTo(file)) {
			lengths.put(key, file.length());
			size += file.length();
			journal("CLEAN " + key + " " + file.length());
		} else {
			tmp.delete();
			file.delete();
			journal("REMOVE " + key);
			redundantOpCount++;
			stored = false;
		}
		scheduleCleanup();
		return stored;
	}

	private void remove(String key) throws IOException {
		Long length = lengths.remove(key);
		if (length != null) {
			size -= length;
			new File(directory, key).delete();
			journal("REMOVE " + key);
			// The REMOVE line and the entry's CLEAN line.
			redundantOpCount += 2;
		}
	}

	/**
	 * Evicts least recently used entries until the total fits. Callers hold the lock.
	 */
	void trimToSize() throws IOException {
		while (size > maxSize) {
			remove(lengths.keySet().iterator().next());
		}
	}

	/**
	 * A compacted journal holds one line per entry; rebuild when at least as many lines, and at
	 * least 2000, are redundant.
	 */
	boolean journalRebuildRequired() {
		return redundantOpCount >= 2000 && redundantOpCount >= lengths.size();
	}

	/**
	 * Writes a journal of the live entries only, eldest first, and swaps it in.
	 */
	synchronized void rebuildJournal() throws IOException {
		if (journalWriter != null) {
			journalWriter.close();
		}
		File tmp = new File(directory, JOURNAL + ".tmp");
		Writer writer = openJournal(tmp, false);
		try {
			writer.write(MAGIC + "\n");
			for (Map.Entry<String, Long> entry : lengths.entrySet()) {
				writer.write("CLEAN " + entry.getKey() + " " + entry.getValue() + "\n");
			}
		} finally {
			writer.close();
		}
		File journal = new File(directory, JOURNAL);
		if (!tmp.renameTo(journal)) {
			throw new IOException("cannot replace " + journal);
		}
		journalWriter = openJournal(journal, true);
	}

	@Override
	public synchronized void close() throws IOException {
		if (journalWriter != null) {
			journalWriter.close();
			journalWriter = null;
		}
	}
}
