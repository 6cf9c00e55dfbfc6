// Stand-in for com.android.billingclient.api.PurchasesUpdatedListener of Google Play Billing.
// purchases may be null, as in the real library.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
