package jp.galrato.llc.shinomen1.ui;

import android.widget.TextView;

import jp.galrato.llc.shinomen1.ViewIds;

/**
 * Runs when the shop's time limit runs out.
 */
final class TimeLimitFinishedListener implements FinishCallback {
    final PurchaseFragment shopFragment;

    TimeLimitFinishedListener(PurchaseFragment purchaseFragment) {
        this.shopFragment = purchaseFragment;
    }

    @Override
    public final void onFinish() {
        // The timer is marked not running before the label changes.
        PurchaseFragment.getCountDownTimer(this.shopFragment).running = false;
        TextView textView = (TextView) this.shopFragment.findCachedView(ViewIds.timeLimitTextView);
        d.e.b.d_2.a(textView, "timeLimitTextView");
        // The label is zeroed, then hidden. 8 is View.GONE, which also removes its layout space.
        textView.setText(String.valueOf(0));
        TextView textView2 = (TextView) this.shopFragment.findCachedView(ViewIds.timeLimitTextView);
        d.e.b.d_2.a(textView2, "timeLimitTextView");
        textView2.setVisibility(8);
        // Purchase state is checked again last, after the timer UI is cleared.
        PurchaseFragment.callCheckItemBought(this.shopFragment);
    }
}
