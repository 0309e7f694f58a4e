package jp.galrato.llc.shinomen1;

import android.util.Log;

import jp.galrato.llc.shinomen1.api.ApiClient;

/**
 * Logs the failure and posts a retry to the splash handler.
 */
public final class FailureHandler implements ApiClient.ErrorListener {
    final SplashActivity splashActivity;

    FailureHandler(SplashActivity owner) {
        this.splashActivity = owner;
    }

    @Override
    public void onFailure(Exception exception) {
        Log.d(SplashActivity.getTag(this.splashActivity), "onFailure", exception);
        // Each failure posts exactly one retry through the handler instead of retrying inline.
        SplashActivity.getHandler(this.splashActivity).post(new RetryFromFailureRunnable(this));
    }
}
