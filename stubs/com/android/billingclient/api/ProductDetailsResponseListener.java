// Stand-in for com.android.billingclient.api.ProductDetailsResponseListener of Google Play Billing
// (the shape of library versions 5 to 7).
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
