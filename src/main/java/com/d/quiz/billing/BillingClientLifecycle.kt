package com.d.quiz.billing

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.d.quiz.app.BaseApp
import com.d.quiz.app.INFINITE_LIVES_PRODUCT_ID
import com.d.quiz.app.NO_ADS_PRODUCT_ID

/**
 * The one Play Billing client of the process. BaseApp adds it as an observer of the process
 * lifecycle, which connects it; once connected it restores the in-app products the user owns.
 *
 * Prefs learns of a bought product only from here: from the owned-purchases query, or from a
 * purchase the billing client reports to onPurchasesUpdated. Either way only a purchase in the
 * PURCHASED state of one of this app's products is recorded, with BaseApp.prefs.setIsBought.
 */
class BillingClientLifecycle private constructor(
    private val app: Application
) : LifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener {

    private val tag = "billing"

    /**
     * Built on first use, so a call made before the connection is started finds a client too; the
     * client answers such a call SERVICE_DISCONNECTED.
     */
    private val billingClient: BillingClient by lazy {
        BillingClient.newBuilder(app)
            .setListener(this)
            .enablePendingPurchases()
            .build()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun create() {
        // The process lifecycle is created once, so the connection is started once.
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Log.d(tag, "onBillingSetupFinished: ${billingResult.responseCode}")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            queryPurchases()
        }
    }

    override fun onBillingServiceDisconnected() {
        // Calls made while disconnected answer SERVICE_DISCONNECTED and change nothing.
        Log.d(tag, "onBillingServiceDisconnected")
    }

    /**
     * Restores the in-app products the user owns, e.g. after a reinstall or on another device.
     */
    fun queryPurchases() {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        billingClient.queryPurchasesAsync(params) { billingResult, purchases ->
            Log.d(tag, "queryPurchasesAsync: ${billingResult.responseCode}")
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                savePurchases(purchases)
            }
        }
    }

    /**
     * Looks up the product's details and then opens the store's purchase screen for it. The
     * outcome arrives in onPurchasesUpdated.
     */
    fun launchBillingFlow(activity: Activity, productId: String) {
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId)
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(listOf(product))
            .build()
        billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            Log.d(tag, "queryProductDetailsAsync: ${billingResult.responseCode}")
            val productDetails = productDetailsList.firstOrNull { it.productId == productId }
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && productDetails != null) {
                launchBillingFlow(activity, productDetails)
            }
        }
    }

    private fun launchBillingFlow(activity: Activity, productDetails: ProductDetails) {
        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
            .build()
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams))
            .build()
        val billingResult = billingClient.launchBillingFlow(activity, params)
        Log.d(tag, "launchBillingFlow: ${billingResult.responseCode}")
    }

    /**
     * Called by the billing client when a purchase flow ends or a purchase changes.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Log.d(tag, "onPurchasesUpdated: ${billingResult.responseCode}")
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (purchases != null) savePurchases(purchases)
            }
            // Bought before but not known here yet: the owned-purchases query brings it in.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                queryPurchases()
            }
            else -> {
                // USER_CANCELED and errors: nothing was bought.
            }
        }
    }

    /**
     * Pending purchases are skipped until the billing client reports them as purchased. Unknown
     * product ids are skipped too, because Prefs uses the product id as the preference key.
     */
    private fun savePurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
            for (productId in purchase.products) {
                if (productId in PRODUCT_IDS) {
                    BaseApp.prefs.setIsBought(productId)
                }
            }
        }
    }

    companion object {
        private val PRODUCT_IDS = setOf(NO_ADS_PRODUCT_ID, INFINITE_LIVES_PRODUCT_ID)

        @Volatile
        private var INSTANCE: BillingClientLifecycle? = null

        fun getInstance(app: Application): BillingClientLifecycle =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: BillingClientLifecycle(app).also { INSTANCE = it }
            }
    }
}
