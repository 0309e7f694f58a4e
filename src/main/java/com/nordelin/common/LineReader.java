package com.nordelin.common;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * 
 * Reads lines from a stream for the disk cache
 * 
 */
class LineReader implements Closeable {

	final Charset charset;

	/*
	 * Buffered data is stored in {@code buf}. As long as no exception occurs, 0
	 * <= {@code pos} <= {@code end} and the data in the range {@code pos &lt;=
	 * x &lt; end} is buffered for reading. At end of input, if there is an
	 * unterminated line, we set {@code end == -1}, otherwise {@code end == pos}.
	 * If the underlying {@code InputStream} throws an {@code IOException}, end
	 * may be any value within the available buffer ({@code pos <= end &lt;
	 * buf.length)}.
	 */
	private byte[] buf;

	// Buffered data is stored in {@code buf[pos .. end)}.
	private int pos;

	// Buffered data is stored in {@code buf[pos .. end)}.
	private int end;

	// The input stream we're reading from.
	private final InputStream inputStream;

	/**
	 * Constructs a new {@code LineReader} with the specified capacity and
	 * charset.
	 * @param in {@code InputStream} to read data from.
	 * @param capacity capacity of the internal buffer.
	 * @param charset {@code Charset} used to decode data.
	 * @throws NullPointerException if {@code in} or {@code charset} is null.
	 * @throws IllegalArgumentException if {@code capacity} is negative.
	 * @throws IllegalArgumentException if the specified encoding is not
	 *             supported.
	 */
	public LineReader(InputStream in, int capacity, Charset charset) {
		if (in == null || charset == null) {
			throw new NullPointerException();
		}

		if (capacity < 0) {
			throw new IllegalArgumentException("capacity <= 0");
		}

		// must check for supported charset here
		if (!(charset.equals(DiskLruCacheUtil.CHARSET))) {
			throw new IllegalArgumentException("Unsupported encoding");
		}

		this.inputStream = in;
		this.charset = charset;
		buf = new byte[capacity];
	}

	/**
	 * Constructs a new {@code LineReader} with a capacity of 8KB and the
	 * specified charset.
	 * @param in the {@code InputStream} from which to read data.
	 * @param charset the {@link Charset} used to decode data. Only the disk cache's
	 * charset is supported.
	 * @throws NullPointerException if {@code in} or {@code charset} is null.
	 * @throws IllegalArgumentException if the specified {@code charset} is not supported.
	 */
	public LineReader(InputStream in, Charset charset) {
		this(in, 8192, charset);
	}

	/**
	 * Reads new input data into the buffer. Call only with pos == end or end ==
	 * -1, depending on the desired outcome if the function throws.
	 */
	private void fillBuffer() throws IOException {
		// Throws EOFException at end of stream and leaves pos and end unchanged. Callers therefore
		// set end beforehand when they need to mark an unterminated line.
		final int amount;
		amount = inputStream.read(buf, 0, buf.length);
		if (amount == -1) {
			throw new EOFException();
		}
		pos = 0;
		end = amount;
	}

	/**
	 * Closes the reader by closing the underlying {@code InputStream} and marking this reader as
	 * closed.
	 * @throws IOException for errors when closing the underlying {@code InputStream}.
	 */
	public void close() throws IOException {
		// Closing twice does nothing. buf == null marks the reader closed and makes later readLine
		// calls throw.
		synchronized (inputStream) {
			if (buf != null) {
				buf = null;
				inputStream.close();
			}
		}
	}

	/**
	 * Returns the next line from the input.
	 * @return the contents of the line, not including any line-termination characters.
	 * @throws EOFException if the end of the stream has been reached.
	 * @throws IOException for errors when reading from the underlying {@code InputStream}.
	 */
	public String readLine() throws IOException {
		// Locks on the stream so that concurrent readLine and close calls are serialized.
		synchronized (inputStream) {
			if (buf == null) {
				throw new IOException("LineReader is closed");
			}

			// Read more data if we are at the end of the buffered data.
			// Though it's an error to read after an exception, we will let
			// {@code fillBuffer()} throw again if that happens; thus we need to
			// handle {@code end == -1} as well as {@code end == pos}.
			if (pos >= end) {
				fillBuffer();
			}

			// Try to find LF in the buffered data and return the line if
			// successful.
			for (int i = pos; i != end; ++i) {
				if (buf[i] == '\n') {
					// A CR just before the LF is excluded only when both lie in the current
					// buffer.
					int lineEnd = (i != pos && buf[i - 1] == '\r') ? i - 1 : i;
					String res = new String(buf, pos, lineEnd - pos, charset.name());
					pos = i + 1;
					return res;
				}
			}

			// Let's anticipate up to 80 characters on top of those already read.
			LineBuffer out = new LineBuffer(this, end - pos + 80);

			while (true) {
				out.write(buf, pos, end - pos);
				// Mark unterminated line in case fillBuffer throws EOFException
				end = -1;
				fillBuffer();

				// Try to find LF in the buffered data and return the line if
				// successful.
				for (int i = pos; i != end; ++i) {
					if (buf[i] == '\n') {
						// An LF at the very start of the refill has nothing before it to copy. A
						// CR carried over from the previous buffer is removed by
						// LineBuffer.toString.
						if (i != pos) {
							out.write(buf, pos, i - pos);
						}

						pos = i + 1;
						return out.toString();
					}
				}
			}
		}
	}
}
