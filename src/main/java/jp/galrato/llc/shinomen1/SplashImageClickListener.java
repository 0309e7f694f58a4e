package jp.galrato.llc.shinomen1;

import android.view.View;

/**
 * Does the same thing as TapToStartClickListener: both call handleSplashClick.
 */
final class SplashImageClickListener implements View.OnClickListener {
    final SplashActivity splashActivity;

    SplashImageClickListener(SplashActivity owner) {
        this.splashActivity = owner;
    }

    @Override
    public final void onClick(View view) {
        SplashActivity.handleSplashClick(this.splashActivity);
    }
}
