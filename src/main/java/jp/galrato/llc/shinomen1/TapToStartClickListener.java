/*
 * Forwards a click to SplashActivity.handleSplashClick, the same call SplashImageClickListener
 * makes, so both views start the splash alike.
 */
package jp.galrato.llc.shinomen1;

import android.view.View;

final class TapToStartClickListener implements View.OnClickListener {
    final SplashActivity splashActivity;

    TapToStartClickListener(SplashActivity owner) {
        this.splashActivity = owner;
    }

    @Override
    public final void onClick(View view) {
        SplashActivity.handleSplashClick(this.splashActivity);
    }
}
