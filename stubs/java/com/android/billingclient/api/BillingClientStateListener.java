package com.android.billingclient.api;

/** Stand-in for the Play Billing BillingClientStateListener (see BillingClient). */
public interface BillingClientStateListener {
    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
