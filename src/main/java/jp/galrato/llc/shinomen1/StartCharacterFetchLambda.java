/*
 * Zero-argument Kotlin function that, when invoked, defers SplashActivity.startCharacterFetch by
 * posting a StartCharacterFetchRunnable to the splash handler, so the fetch starts on a later turn
 * of that handler's looper.
 */
package jp.galrato.llc.shinomen1;

final class StartCharacterFetchLambda extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    final SplashActivity splashActivity;

    StartCharacterFetchLambda(SplashActivity owner) {
        super(0);
        this.splashActivity = owner;
    }

    @Override
    public kotlin.Unit invoke() {
        postCharacterFetch();
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Posts to the activity handler instead of starting the fetch directly.
     */
    public final void postCharacterFetch() {
        SplashActivity.getHandler(this.splashActivity).post(new StartCharacterFetchRunnable(this));
    }
}
