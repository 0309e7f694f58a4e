/*
 * Accumulates a line that spans several LineReader buffer fills and decodes it in the reader's
 * charset, dropping one trailing carriage return left before the newline.
 */
package com.nordelin.common;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

class LineBuffer extends ByteArrayOutputStream {

	final LineReader reader;

	LineBuffer(LineReader reader, int size) {
		super(size);
		this.reader = reader;
	}

	@Override
	public String toString() {
		int len;
		if (count > 0 && buf[count - 1] == '\r') {
			len = count - 1;
		} else {
			len = count;
		}

		try {
			return new String(buf, 0, len, reader.charset.name());
		} catch (UnsupportedEncodingException e) {
			throw new AssertionError(e);
		}
	}
}
