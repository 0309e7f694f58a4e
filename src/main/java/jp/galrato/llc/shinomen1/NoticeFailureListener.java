package jp.galrato.llc.shinomen1;

import android.util.Log;

import jp.galrato.llc.shinomen1.api.ApiClient;

/**
 * Logs the failure and posts the notice error to the splash handler.
 */
public final class NoticeFailureListener implements ApiClient.ErrorListener {
    final SplashActivity splashActivity;

    NoticeFailureListener(SplashActivity owner) {
        this.splashActivity = owner;
    }

    @Override
    public void onFailure(Exception exception) {
        Log.d(SplashActivity.getTag(this.splashActivity), "onFailure", exception);
        // Each failure posts exactly one error through the handler instead of showing it inline.
        SplashActivity.getHandler(this.splashActivity).post(new NoticeRequestFailedRunnable(this));
    }
}
