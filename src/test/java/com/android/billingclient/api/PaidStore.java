package com.android.billingclient.api;

/** Test-only: sets the billing stand-in to paid, and back to unpaid with nothing owned. */
public final class PaidStore {

    private PaidStore() {
    }

    public static void set(boolean paid) {
        BillingClient.paid = paid;
        if (!paid) {
            BillingClient.owned.clear();
        }
    }
}
