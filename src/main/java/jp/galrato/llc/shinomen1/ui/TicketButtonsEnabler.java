/*
 * When run, re-enables the 10, 20 and 30 ticket purchase buttons on a PurchaseFragment. Each
 * button becomes clickable again and shows its ticket image, and each price label becomes visible.
 * Every view is looked up through the fragment's view cache and checked for null first. A missing
 * view is skipped while the others are still updated.
 */
package jp.galrato.llc.shinomen1.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import jp.galrato.llc.shinomen1.R;
import jp.galrato.llc.shinomen1.ViewIds;

final class TicketButtonsEnabler implements Runnable {

    final PurchaseFragment host;

    TicketButtonsEnabler(PurchaseFragment purchaseFragment) {
        host = purchaseFragment;
    }

    @Override
    public final void run() {
        // A ticket counts as enabled only when both clickability and its image are restored, so
        // adding a ticket size needs both button steps plus its price label.
        if (host.findCachedView(ViewIds.ticket10mButton) != null) {
            ImageButton button = (ImageButton) host.findCachedView(ViewIds.ticket10mButton);
            button.setClickable(true);
            ((ImageButton) host.findCachedView(ViewIds.ticket10mButton)).setImageResource(R.drawable.ticket10);
        }
        if (host.findCachedView(ViewIds.ticket10mprice_text) != null) {
            TextView priceText = (TextView) host.findCachedView(ViewIds.ticket10mprice_text);
            priceText.setVisibility(View.VISIBLE);
        }
        if (host.findCachedView(ViewIds.ticket20mButton) != null) {
            ImageButton button = (ImageButton) host.findCachedView(ViewIds.ticket20mButton);
            button.setClickable(true);
            ((ImageButton) host.findCachedView(ViewIds.ticket20mButton)).setImageResource(R.drawable.ticket20);
        }
        if (host.findCachedView(ViewIds.ticket20mprice_text) != null) {
            TextView priceText = (TextView) host.findCachedView(ViewIds.ticket20mprice_text);
            priceText.setVisibility(View.VISIBLE);
        }
        if (host.findCachedView(ViewIds.ticket30mButton) != null) {
            ImageButton button = (ImageButton) host.findCachedView(ViewIds.ticket30mButton);
            button.setClickable(true);
            ((ImageButton) host.findCachedView(ViewIds.ticket30mButton)).setImageResource(R.drawable.ticket30);
        }
        if (host.findCachedView(ViewIds.ticket30mprice_text) != null) {
            TextView priceText = (TextView) host.findCachedView(ViewIds.ticket30mprice_text);
            priceText.setVisibility(View.VISIBLE);
        }
    }
}
