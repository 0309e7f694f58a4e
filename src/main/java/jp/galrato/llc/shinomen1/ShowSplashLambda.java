package jp.galrato.llc.shinomen1;

/**
 * Arity 0 matches Function0; invoke returns Unit.INSTANCE because the call returns nothing.
 */
final class ShowSplashLambda extends d.e.b.Lambda implements d.e.a.Function0 {
    final SplashActivity splashActivity;

    ShowSplashLambda(SplashActivity owner) {
        super(0);
        this.splashActivity = owner;
    }

    @Override
    public Object invoke() {
        showSplash();
        return d.Unit.INSTANCE;
    }

    /**
     * Posts to the activity handler instead of showing the splash directly.
     */
    public final void showSplash() {
        SplashActivity.getHandler(this.splashActivity).post(new ShowSplashRunnable(this));
    }
}
