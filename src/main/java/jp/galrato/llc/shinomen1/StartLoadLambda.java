package jp.galrato.llc.shinomen1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Continuation after the notice: posts itself to the splash handler, which then runs startLoad.
 */
final class StartLoadLambda extends Lambda<Unit> implements Function0<Unit>, Runnable {
    final SplashActivity splashActivity;

    StartLoadLambda(SplashActivity owner) {
        super(0);
        this.splashActivity = owner;
    }

    @Override
    public Unit invoke() {
        SplashActivity.getHandler(this.splashActivity).post(this);
        return Unit.INSTANCE;
    }

    @Override
    public final void run() {
        SplashActivity.startLoad(this.splashActivity);
    }
}
