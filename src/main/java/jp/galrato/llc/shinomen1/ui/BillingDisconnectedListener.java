/*
 * Kotlin-style no-argument function object that, when invoked, logs a billing-setup disconnect
 * under the fragment's log tag and shows a long toast saying purchase preparation failed.
 */
package jp.galrato.llc.shinomen1.ui;

import android.util.Log;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BillingDisconnectedListener extends Lambda implements Function0 {
    final PurchaseFragment owner;

    BillingDisconnectedListener(PurchaseFragment owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        showDisconnectedError();
        // Returns Unit so callers typed as Function0 still get a value.
        return Unit.INSTANCE;
    }
    public final void showDisconnectedError() {
        Log.i(PurchaseFragment.getLogTag(owner), "onBillingSetup Disconnected");
        Toast.makeText(owner.getContext(), "購入準備に失敗しました。",
                Toast.LENGTH_LONG).show();
    }
}
