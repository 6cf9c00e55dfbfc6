// Stand-in for com.android.billingclient.api.Purchase of Google Play Billing. The stand-in
// BillingClient never creates one. A test makes one from the purchase JSON the store would send,
// with the real library's constructor, e.g.
//   new Purchase("{\"productId\":\"no_ads\",\"purchaseState\":0}", "")
// "productIds" (an array) or "productId" name the products. "purchaseState" is the store's raw
// value: 4 means pending, anything else (0 in a completed purchase) means purchased, as read by the
// real library.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class Purchase {

    /** Purchase states, with the real library's values. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private static final int RAW_STATE_PENDING = 4;

    private final JSONObject parsedJson;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.parsedJson = new JSONObject(jsonPurchaseInfo);
    }

    public List<String> getProducts() {
        List<String> products = new ArrayList<>();
        if (parsedJson.has("productIds")) {
            JSONArray productIds = parsedJson.optJSONArray("productIds");
            if (productIds != null) {
                for (int i = 0; i < productIds.length(); i++) {
                    products.add(productIds.optString(i));
                }
            }
        } else if (parsedJson.has("productId")) {
            products.add(parsedJson.optString("productId"));
        }
        return products;
    }

    public int getPurchaseState() {
        if (parsedJson.optInt("purchaseState", 1) == RAW_STATE_PENDING) {
            return PurchaseState.PENDING;
        }
        return PurchaseState.PURCHASED;
    }
}
