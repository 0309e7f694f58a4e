package com.nordelin.common;

import android.os.Build;

/**
 * Android API levels the library tells apart.
 */
public enum VersionCode {
	ICE_CREAM_SANDWICH(14), JELLY_BEAN(16);

	private final int apiLevel;

	VersionCode(int apiLevel) {
		this.apiLevel = apiLevel;
	}

	/**
	 * The highest listed level the device reaches.
	 */
	public static VersionCode currentApiLevel() {
		VersionCode current = ICE_CREAM_SANDWICH;
		for (VersionCode code : values()) {
			if (code.apiLevel <= Build.VERSION.SDK_INT) {
				current = code;
			}
		}
		return current;
	}

	public boolean isBelow(VersionCode other) {
		return apiLevel < other.apiLevel;
	}
}
