/*
 * Adapts billing-client connection events to three Kotlin function callbacks supplied at
 * construction.
 */
package jp.galrato.llc.shinomen1.ui;

import com.android.billingclient.api.BillingClientStateListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BillingCallbacks implements BillingClientStateListener {
    final Function0 onDisconnected;
    final Function1 onSuccess;
    final Function1 onFailure;

    BillingCallbacks(Function0 onDisconnected, Function1 onSuccess, Function1 onFailure) {
        this.onDisconnected = onDisconnected;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void onBillingServiceDisconnected() {
        onDisconnected.invoke();
    }

    /**
     * Response code 0 calls onSuccess and any other code calls onFailure, each with the code as
     * its argument; for example, 3 goes to onFailure.
     */
    @Override
    public void onBillingSetupFinished(int responseCode) {
        (responseCode == 0 ? onSuccess : onFailure).invoke(responseCode);
    }
}
