/*
 * Puts the shop's ticket buttons into their used state: run looks up the three buttons and their
 * three price labels through the fragment's findCachedView, makes each button unclickable with the
 * ticket_on image and hides each label. As a Runnable that touches views, it must run on the UI
 * thread; TicketButtonsEnabler undoes each of these steps.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import jp.galrato.llc.shinomen1.R;
import jp.galrato.llc.shinomen1.ViewIds;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows all three ticket buttons (10m, 20m, 30m) as used.
 */
final class TicketButtonsDisabler implements Runnable {
    /**
     * Host fragment; every view is reached through its findCachedView rather than held here, so
     * the runnable acts on whatever views the fragment has when it runs.
     */
    final PurchaseFragment shopFragment;

    TicketButtonsDisabler(PurchaseFragment purchaseFragment) {
        this.shopFragment = purchaseFragment;
    }

    /**
     * Every ticket button is made unclickable with the ticket_on image, and every price label is
     * hidden. Each view is looked up and skipped on its own, so a missing view never stops the
     * rest.
     */
    @Override
    public final void run() {
        // The button is looked up again for the cast and for setImageResource; only this first
        // lookup is null-checked, so the block relies on each lookup giving the same view.
        if (this.shopFragment.findCachedView(ViewIds.ticket10mButton) != null) {
            ImageButton imageButton = (ImageButton) this.shopFragment.findCachedView(ViewIds.ticket10mButton);
            Intrinsics.checkNotNullExpressionValue(imageButton, "ticket10mButton");
            // Once unclickable, the button no longer triggers its click listener on a tap.
            imageButton.setClickable(false);
            ((ImageButton) this.shopFragment.findCachedView(ViewIds.ticket10mButton)).setImageResource(R.drawable.ticket_on);
        }
        if (this.shopFragment.findCachedView(ViewIds.ticket10mprice_text) != null) {
            TextView textView = (TextView) this.shopFragment.findCachedView(ViewIds.ticket10mprice_text);
            Intrinsics.checkNotNullExpressionValue(textView, "ticket10mprice_text");
            // 4 is View.INVISIBLE, which keeps the label's layout space so the buttons do not
            // shift.
            textView.setVisibility(View.INVISIBLE);
        }
        // The 20m and 30m blocks repeat the 10m steps with their own ids; all three buttons get
        // the same ticket_on image.
        if (this.shopFragment.findCachedView(ViewIds.ticket20mButton) != null) {
            ImageButton imageButton = (ImageButton) this.shopFragment.findCachedView(ViewIds.ticket20mButton);
            Intrinsics.checkNotNullExpressionValue(imageButton, "ticket20mButton");
            imageButton.setClickable(false);
            ((ImageButton) this.shopFragment.findCachedView(ViewIds.ticket20mButton)).setImageResource(R.drawable.ticket_on);
        }
        if (this.shopFragment.findCachedView(ViewIds.ticket20mprice_text) != null) {
            TextView textView = (TextView) this.shopFragment.findCachedView(ViewIds.ticket20mprice_text);
            Intrinsics.checkNotNullExpressionValue(textView, "ticket20mprice_text");
            textView.setVisibility(View.INVISIBLE);
        }
        if (this.shopFragment.findCachedView(ViewIds.ticket30mButton) != null) {
            ImageButton imageButton = (ImageButton) this.shopFragment.findCachedView(ViewIds.ticket30mButton);
            Intrinsics.checkNotNullExpressionValue(imageButton, "ticket30mButton");
            imageButton.setClickable(false);
            ((ImageButton) this.shopFragment.findCachedView(ViewIds.ticket30mButton)).setImageResource(R.drawable.ticket_on);
        }
        if (this.shopFragment.findCachedView(ViewIds.ticket30mprice_text) != null) {
            TextView textView = (TextView) this.shopFragment.findCachedView(ViewIds.ticket30mprice_text);
            Intrinsics.checkNotNullExpressionValue(textView, "ticket30mprice_text");
            textView.setVisibility(View.INVISIBLE);
        }
    }
}
