package jp.galrato.llc.shinomen1;

/**
 * Arity 0 matches Function0; invoke returns Unit.INSTANCE because the call returns nothing.
 */
final class ShowSplashLambda extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    final SplashActivity splashActivity;

    ShowSplashLambda(SplashActivity owner) {
        super(0);
        this.splashActivity = owner;
    }

    @Override
    public kotlin.Unit invoke() {
        showSplash();
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Posts to the activity handler instead of showing the splash directly.
     */
    public final void showSplash() {
        SplashActivity.getHandler(this.splashActivity).post(new ShowSplashRunnable(this));
    }
}
