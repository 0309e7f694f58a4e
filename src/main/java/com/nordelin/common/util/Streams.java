package com.nordelin.common.util;

import java.io.Closeable;
import java.io.IOException;

public final class Streams {

	private Streams() {
	}

	/**
	 * Closes quietly; null is allowed.
	 */
	public static void closeStream(Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				// Nothing left to do with it.
			}
		}
	}
}
