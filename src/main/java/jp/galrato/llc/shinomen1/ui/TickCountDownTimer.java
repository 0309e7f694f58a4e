/*
 * Forwards CountDownTimer ticks and completion to callbacks set after construction. Either
 * callback may be left unset, and its event is then ignored.
 */
package jp.galrato.llc.shinomen1.ui;

import android.os.CountDownTimer;

public class TickCountDownTimer extends CountDownTimer {
    FinishCallback finishListener;
    boolean running = false;
    TimeCallback tickListener;

    /**
     * millisInFuture is the total time and countDownInterval the tick interval, both in
     * milliseconds, as CountDownTimer takes them.
     */
    public TickCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.running = false;
    }

    public void setOnFinishListener(FinishCallback confirmCallback) {
        finishListener = confirmCallback;
    }

    public void setOnTickListener(TimeCallback timeCallback) {
        tickListener = timeCallback;
    }

    @Override
    public void onFinish() {
        if (finishListener != null) {
            finishListener.onFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Receives the milliseconds left as CountDownTimer reports them; for example, about 9000
        // after the first tick of a 10000 ms timer with a 1000 ms interval.
        if (tickListener != null) {
            tickListener.onTick(millisUntilFinished);
        }
    }
}
