package jp.galrato.llc.shinomen1;

/**
 * Posted by FailureHandler to restart the splash flow.
 */
final class RetryFromFailureRunnable implements Runnable {

    final FailureHandler owner;

    RetryFromFailureRunnable(FailureHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        SplashActivity.retry(this.owner.splashActivity);
    }
}
