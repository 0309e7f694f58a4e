package com.android.billingclient.api;

import java.util.List;

/** Stand-in for the Play Billing PurchasesUpdatedListener (see BillingClient). */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
