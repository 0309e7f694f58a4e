/*
 * Static helper that treats null and empty strings alike.
 */
package com.nordelin.common.util;

public final class Strings {

	private Strings() {
	}

	public static boolean isNullOrEmpty(String s) {
		// A whitespace-only string is not empty here.
		return s == null || s.isEmpty();
	}
}
