/*
 * Runnable that puts the splash screen into sticky immersive mode by setting system UI flags on
 * the splash image view.
 */
package jp.galrato.llc.shinomen1;

import android.view.View;
import android.widget.ImageView;

final class FullscreenSplashRunnable implements Runnable {
    final SplashActivity splashActivity;

    FullscreenSplashRunnable(SplashActivity owner) {
        this.splashActivity = owner;
    }

    @Override
    public final void run() {
        // The splash image must exist in the activity's layout, or the next call fails with a null
        // reference.
        ImageView splashImage = this.splashActivity.findViewById(ViewIds.splash_image);
        // Sticky immersive full screen: hides the status and navigation bars
        splashImage.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
