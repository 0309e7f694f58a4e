/*
 * Kotlin one-argument function run when billing setup succeeds: it logs the result code, then asks
 * the fragment to query product details and then to check its temporary SKUs, in that order.
 */
package jp.galrato.llc.shinomen1.ui;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BillingSetupSuccessListener extends Lambda implements Function1 {
    public final void onBillingSetupFinished(int result) {
        Log.i(PurchaseFragment.getLogTag(owner), "onBillingSetup finished" + result);
        owner.queryProductDetails();
        owner.checkTempSkus();
    }

    @Override
    public Object invoke(Object value) {
        // Any Number argument is narrowed to an int.
        this.onBillingSetupFinished(((Number)value).intValue());
        return Unit.INSTANCE;
    }

    BillingSetupSuccessListener(PurchaseFragment fragment) {
        super(1);
        this.owner = fragment;
    }

    final PurchaseFragment owner;
}
