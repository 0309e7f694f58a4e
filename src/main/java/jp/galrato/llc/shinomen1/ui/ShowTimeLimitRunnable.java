/*
 * Makes the shop's time-limit text visible when run. If findCachedView returns null, nothing
 * happens. It changes a view, so it must run on the view's thread, and it holds the fragment until
 * then.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;
import android.widget.TextView;

import jp.galrato.llc.shinomen1.ViewIds;
import kotlin.jvm.internal.Intrinsics;

final class ShowTimeLimitRunnable implements Runnable {
    final PurchaseFragment shopFragment;

    ShowTimeLimitRunnable(PurchaseFragment purchaseFragment) {
        this.shopFragment = purchaseFragment;
    }

    @Override
    public final void run() {
        if (this.shopFragment.findCachedView(ViewIds.timeLimitTextView) != null) {
            TextView textView = (TextView) this.shopFragment.findCachedView(ViewIds.timeLimitTextView);
            Intrinsics.checkNotNullExpressionValue(textView, "timeLimitTextView");
            textView.setVisibility(View.VISIBLE);
        }
    }
}
