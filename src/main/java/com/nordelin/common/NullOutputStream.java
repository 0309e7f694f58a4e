/*
 * An output stream that discards every byte written to it.
 */
package com.nordelin.common;

import java.io.OutputStream;

final class NullOutputStream extends OutputStream {

	@Override
	public void write(int oneByte) {
		// Nothing.
	}
}
