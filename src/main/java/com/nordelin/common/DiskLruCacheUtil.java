package com.nordelin.common;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

final class DiskLruCacheUtil {

	// The journal holds only keys (hex digests) and numbers.
	static final Charset CHARSET = StandardCharsets.US_ASCII;

	private DiskLruCacheUtil() {
	}
}
