package jp.galrato.llc.shinomen1.ui;

import com.android.billingclient.api.BillingClientStateListener;

/**
 * Adapts billing client connection events to three callbacks.
 */
public final class BillingCallbacks implements BillingClientStateListener {
    final d.e.a.a_2 onDisconnected;
    final d.e.a.b_2 onSuccess;
    final d.e.a.b_2 onFailure;

    BillingCallbacks(d.e.a.a_2 onDisconnected, d.e.a.b_2 onSuccess, d.e.a.b_2 onFailure) {
        this.onDisconnected = onDisconnected;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void onBillingServiceDisconnected() {
        onDisconnected.invoke();
    }

    /**
     * Response code 0 goes to onSuccess and any other code goes to onFailure. Both receive the
     * code.
     */
    @Override
    public void onBillingSetupFinished(int responseCode) {
        (responseCode == 0 ? onSuccess : onFailure).a(responseCode);
    }
}
