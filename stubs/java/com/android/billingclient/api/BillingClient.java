package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Play Billing client (library 1.x, int response codes), with the members the app calls. No store:
 * it connects at once, lists every asked SKU with a plain price, owns nothing, and a purchase flow ends with
 * USER_CANCELED. Answers come on the main looper.
 * Test-only hook: a test in this package may set {@link #paid}; a purchase flow then ends with a purchase, owned
 * (listed by queryPurchases) until it is consumed. Nothing in the app sets it.
 */
public class BillingClient {
    static final int OK = 0;
    static final int USER_CANCELED = 1;
    static final int ITEM_ALREADY_OWNED = 7;
    static final int ITEM_NOT_OWNED = 8;
    static final String PRICE = "120";

    /** Test-only: set by tests alone. */
    static boolean paid;
    /** What the store account owns; kept across clients, as the store keeps it. */
    static final List<Purchase> owned = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        purchasesListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        handler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(OK);
        });
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(OK, new ArrayList<>(owned));
    }

    public void consumeAsync(String purchaseToken, ConsumeResponseListener listener) {
        handler.post(() -> listener.onConsumeResponse(
                owned.removeIf(p -> p.getPurchaseToken().equals(purchaseToken)) ? OK : ITEM_NOT_OWNED, purchaseToken));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku, PRICE));
        }
        handler.post(() -> listener.onSkuDetailsResponse(OK, details));
    }

    public void launchBillingFlow(Activity activity, BillingFlowParams params) {
        String sku = params.skuDetails.getSku();
        handler.post(() -> {
            if (!paid) {
                purchasesListener.onPurchasesUpdated(USER_CANCELED, null);
            } else if (owned.stream().anyMatch(p -> p.getSku().equals(sku))) {
                purchasesListener.onPurchasesUpdated(ITEM_ALREADY_OWNED, null);
            } else {
                Purchase purchase = new Purchase(sku);
                owned.add(purchase);
                purchasesListener.onPurchasesUpdated(OK, Collections.singletonList(purchase));
            }
        });
    }
}
