package jp.galrato.llc.shinomen1;

/**
 * Runs startCharacterFetch on whatever thread the handler it is posted to uses.
 */
final class StartCharacterFetchRunnable implements Runnable {
    final StartCharacterFetchLambda owner;

    StartCharacterFetchRunnable(StartCharacterFetchLambda owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        SplashActivity.startCharacterFetch(this.owner.splashActivity);
    }
}
