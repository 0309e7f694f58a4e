/*
 * Builds each purchase from its SKU alone, with a fresh random token and a minimal JSON, whereas
 * Play Billing's Purchase is parsed from the store's JSON and signature.
 */
package com.android.billingclient.api;

import java.util.List;
import java.util.UUID;

/** Stand-in for a Play Billing purchase (see BillingClient). Unsigned: the stand-in has no store key. */
public class Purchase {
    private final String sku;
    private final String token = UUID.randomUUID().toString();
    private final String json;

    Purchase(String sku) {
        this.sku = sku;
        json = "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token + "\",\"purchaseTime\":"
                + System.currentTimeMillis() + "}";
    }

    public String getSku() {
        return sku;
    }

    public String getOriginalJson() {
        return json;
    }

    public String getPurchaseToken() {
        return token;
    }

    public String getSignature() {
        return "";
    }

    public static class PurchasesResult {
        private final int code;
        private final List<Purchase> purchases;

        PurchasesResult(int code, List<Purchase> purchases) {
            this.code = code;
            this.purchases = purchases;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }

        public int getResponseCode() {
            return code;
        }
    }
}
