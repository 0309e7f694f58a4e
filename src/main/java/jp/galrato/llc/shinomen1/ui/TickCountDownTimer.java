package jp.galrato.llc.shinomen1.ui;

import android.os.CountDownTimer;

/**
 * CountDownTimer that forwards ticks and finish to optional callbacks. A callback that is unset
 * means its event is ignored.
 */
public class TickCountDownTimer extends CountDownTimer {
    FinishCallback finishListener;
    boolean running = false;
    TimeCallback tickListener;

    /**
     * j is the total time and j2 the tick interval, both in milliseconds, as CountDownTimer takes
     * them.
     */
    public TickCountDownTimer(long j, long j2) {
        super(j, j2);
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
    public void onTick(long j) {
        if (tickListener != null) {
            tickListener.onTick(j);
        }
    }
}
