package jp.galrato.llc.shinomen1;

/**
 * Runs showSplash on whatever thread the handler it is posted to uses.
 */
final class ShowSplashRunnable implements Runnable {
    final ShowSplashLambda owner;

    ShowSplashRunnable(ShowSplashLambda owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        SplashActivity.showSplash(this.owner.splashActivity);
    }
}
