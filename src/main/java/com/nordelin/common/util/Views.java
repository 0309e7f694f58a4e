package com.nordelin.common.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public final class Views {

	private Views() {
	}

	public static void removeFromParent(View view) {
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}

	/**
	 * The video is drawn on a TextureView, which shows only in a hardware-accelerated window.
	 */
	public static boolean hasHardwareAcceleration(Activity activity) {
		return (activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) != 0;
	}
}
