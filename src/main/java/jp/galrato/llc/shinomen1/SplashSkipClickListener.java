package jp.galrato.llc.shinomen1;

import android.view.View;

/**
 * Does the same thing as SplashStartClickListener: both call handleSplashClick.
 */
final class SplashSkipClickListener implements View.OnClickListener {
    final SplashActivity splashActivity;

    SplashSkipClickListener(SplashActivity owner) {
        this.splashActivity = owner;
    }

    @Override
    public final void onClick(View view) {
        SplashActivity.handleSplashClick(this.splashActivity);
    }
}
