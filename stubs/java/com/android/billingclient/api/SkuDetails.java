package com.android.billingclient.api;

/** Stand-in for Play Billing product details (see BillingClient). */
public class SkuDetails {
    private final String sku;
    private final String price;

    SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public String getSku() {
        return sku;
    }

    /** The stand-in's products are titled by their id. */
    public String getTitle() {
        return sku;
    }
}
