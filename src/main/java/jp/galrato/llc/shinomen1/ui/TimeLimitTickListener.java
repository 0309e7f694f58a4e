/*
 * Writes the purchase screen's countdown into the fragment's cached time-limit text view. On each
 * tick it builds zero-padded hour, minute and second strings from the remaining milliseconds. If
 * that view is not found, it cancels the fragment's timer and marks it not running.
 */
package jp.galrato.llc.shinomen1.ui;

import android.widget.TextView;

import jp.galrato.llc.shinomen1.ViewIds;

import kotlin.jvm.internal.Intrinsics;

/**
 * Formats the remaining milliseconds as "Time remaining: HH:MM:SS". Example: msUntilFinished = 3,723,000 gives
 * 3723 s, so 01:02:03.
 */
final class TimeLimitTickListener implements TimeCallback {
    final PurchaseFragment fragment;

    TimeLimitTickListener(PurchaseFragment purchaseFragment) {
        this.fragment = purchaseFragment;
    }

    @Override
    public final void onTick(long msUntilFinished) {
        String sec = String.valueOf((msUntilFinished / 1000) % 60);
        String min = String.valueOf(((msUntilFinished / 1000) / 60) % 60);
        // Hours wrap at 24, so 90,000,000 ms (25 hours) becomes 90000 s, 1500 min and 25 % 24 = 1
        // h, shown as 01:00:00.
        String hour = String.valueOf((((msUntilFinished / 1000) / 60) / 60) % 24);
        if (sec.length() <= 1) {
            sec = "0" + sec;
        }
        if (min.length() <= 1) {
            min = "0" + min;
        }
        if (hour.length() <= 1) {
            hour = "0" + hour;
        }
        // The view is looked up twice; the non-null result of this first lookup is what the cast
        // and the check below rely on.
        if (fragment.findCachedView(ViewIds.timeLimitTextView) != null) {
            TextView textView = (TextView) fragment.findCachedView(ViewIds.timeLimitTextView);
            // Kotlin's check throws NullPointerException on a null value, which the condition
            // above has ruled out.
            Intrinsics.checkNotNullExpressionValue(textView, "timeLimitTextView");
            textView.setText("残り時間：" + hour + ':' + min + ':' + sec);
            // Returning here skips the timer stop below, which runs only when the view is missing.
            return;
        }
        PurchaseFragment.getCountDownTimer(fragment).cancel();
        PurchaseFragment.getCountDownTimer(fragment).running = false;
    }
}
