// Stand-in for com.android.billingclient.api.ProductDetails of Google Play Billing. As in the real
// library, apps cannot create one: only the stand-in BillingClient does, in answer to a query.
package com.android.billingclient.api;

public final class ProductDetails {

    private final String productId;

    ProductDetails(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
