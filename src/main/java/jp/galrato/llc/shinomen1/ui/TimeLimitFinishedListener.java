/*
 * Runs when the shop countdown finishes. It marks the fragment's timer as no longer running, sets
 * the time-limit text to 0 and removes it from the layout with GONE, then has the fragment check
 * bought items again.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;
import android.widget.TextView;

import jp.galrato.llc.shinomen1.ViewIds;
import kotlin.jvm.internal.Intrinsics;

final class TimeLimitFinishedListener implements FinishCallback {
    final PurchaseFragment shopFragment;

    TimeLimitFinishedListener(PurchaseFragment purchaseFragment) {
        this.shopFragment = purchaseFragment;
    }

    @Override
    public final void onFinish() {
        PurchaseFragment.getCountDownTimer(this.shopFragment).running = false;
        // Unlike ShowTimeLimitRunnable, this has no null test, so a missing time-limit view throws
        // NullPointerException and the check of bought items is never reached.
        TextView textView = (TextView) this.shopFragment.findCachedView(ViewIds.timeLimitTextView);
        Intrinsics.checkNotNullExpressionValue(textView, "timeLimitTextView");
        textView.setText(String.valueOf(0));
        TextView textView2 = (TextView) this.shopFragment.findCachedView(ViewIds.timeLimitTextView);
        Intrinsics.checkNotNullExpressionValue(textView2, "timeLimitTextView");
        textView2.setVisibility(View.GONE);
        // Runs last, after the timer flag and text are already updated.
        PurchaseFragment.callCheckItemBought(this.shopFragment);
    }
}
