/*
 * Kotlin one-argument function run when billing setup fails: it logs the response code under the
 * fragment's tag and shows a long toast saying that purchase preparation failed.
 */
package jp.galrato.llc.shinomen1.ui;

import android.util.Log;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BillingSetupFailureListener extends Lambda implements Function1 {

    final PurchaseFragment owner;

    BillingSetupFailureListener(PurchaseFragment owner) {

        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object object) {
        // The argument arrives untyped; any Number is accepted and narrowed to an int code.
        showSetupError(((Number) object).intValue());
        return Unit.INSTANCE;
    }

    public final void showSetupError(int responseCode) {
        Log.i(PurchaseFragment.getLogTag(owner), "onBillingSetup finished error" + responseCode);
        Toast.makeText(owner.getContext(), "購入準備に失敗しました。", Toast.LENGTH_LONG).show();
    }
}
