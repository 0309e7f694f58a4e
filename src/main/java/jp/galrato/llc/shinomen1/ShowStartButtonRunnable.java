package jp.galrato.llc.shinomen1;

/**
 * Posted by onCreate after the splash delay: shows the blinking "tap to start" and installs the
 * start listeners.
 */
final class ShowStartButtonRunnable implements Runnable {
    final SplashActivity splashActivity;

    ShowStartButtonRunnable(SplashActivity owner) {
        this.splashActivity = owner;
    }

    @Override
    public final void run() {
        SplashActivity.showStartButton(this.splashActivity);
    }
}
