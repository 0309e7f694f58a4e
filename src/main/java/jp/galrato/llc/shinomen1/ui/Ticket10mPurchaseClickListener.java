/*
 * Click handler for the 10m ticket button on PurchaseFragment. If the fragment holds SKU details
 * for that ticket, it creates a new PurchaseTicketDialog from the host activity, stores it on the
 * fragment, reads it back and starts the purchase with the fragment's billing client and those
 * details; otherwise it shows a long toast saying the item cannot be purchased.
 */
package jp.galrato.llc.shinomen1.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;
import kotlin.jvm.internal.Intrinsics;

final class Ticket10mPurchaseClickListener implements View.OnClickListener {
    final PurchaseFragment owner;

    Ticket10mPurchaseClickListener(final PurchaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (PurchaseFragment.getTicket10mDetails(owner) != null) {
            PurchaseFragment fragment = this.owner;
            FragmentActivity activity = fragment.getActivity();
            // getActivity returns null once the fragment is detached; that case throws
            // NullPointerException instead of opening a dialog.
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
            PurchaseFragment.setTicketDialog(fragment, new PurchaseTicketDialog(activity));
            PurchaseTicketDialog ticketDialog = PurchaseFragment.getTicketDialog(this.owner);
            if (ticketDialog == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            com.android.billingclient.api.BillingClient billingClient = PurchaseFragment.getBillingClient(this.owner);
            com.android.billingclient.api.SkuDetails details = PurchaseFragment.getTicket10mDetails(this.owner);
            if (details == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            ticketDialog.showPurchaseDialog(billingClient, details);
        } else {
            Toast.makeText(this.owner.getContext(), "購入できません。", Toast.LENGTH_LONG).show();
        }

    }
}
