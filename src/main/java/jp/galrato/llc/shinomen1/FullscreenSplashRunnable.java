package jp.galrato.llc.shinomen1;

import android.widget.ImageView;

/**
 * Applies the system UI flags to the splash image view.
 */
final class FullscreenSplashRunnable implements Runnable {
    final SplashActivity splashActivity;

    FullscreenSplashRunnable(SplashActivity owner) {
        this.splashActivity = owner;
    }

    @Override
    public final void run() {
        ImageView splashImage = (ImageView) this.splashActivity.findViewById(ViewIds.splash_image);
        // Sticky immersive full screen: hides the status and navigation bars
        splashImage.setSystemUiVisibility(4871);
    }
}
