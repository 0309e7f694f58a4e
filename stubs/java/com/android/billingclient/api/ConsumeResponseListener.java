package com.android.billingclient.api;

/** Stand-in for the Play Billing ConsumeResponseListener (see BillingClient). */
public interface ConsumeResponseListener {
    void onConsumeResponse(int responseCode, String purchaseToken);
}
