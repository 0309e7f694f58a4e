package com.nordelin.common.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

public final class DeviceUtils {

	private DeviceUtils() {
	}

	/**
	 * The display size in pixels, as the current orientation gives it.
	 */
	public static Point getDeviceDimensions(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new Point(metrics.widthPixels, metrics.heightPixels);
	}
}
