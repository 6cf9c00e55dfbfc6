/*
 * Taps both purchase rows in Settings and checks that neither buys anything. It then feeds a paid
 * result for both products into BillingClientLifecycle.onPurchasesUpdated, the path the billing
 * client uses, and checks that Prefs now reports them bought. Finally it checks the effect on a
 * freshly opened Settings screen and on a new start.
 */
package com.d.quiz

import android.view.View
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.d.quiz.activity.SettingsActivity
import com.d.quiz.app.BaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** Buying through Settings, and what a paid purchase changes, the splash included. */
@RunWith(RobolectricTestRunner::class)
class PurchasesTest {
    @Test
    fun standInBuysNothingWhilePaidProductsRemoveAdsAndRows() {
        val main = startApp()
        val prefs = BaseApp.prefs
        val settings = main.open(R.id.ibSettings, SettingsActivity::class.java)
        settings.tap(R.string.settings_remove_ads)
        idle()
        settings.tap(R.string.settings_infinite_lives)
        idle()
        // Each of the two taps must end in onPurchasesUpdated with USER_CANCELED, which logs one
        // line under the "billing" tag, so exactly two such lines are expected.
        assertEquals(2, ShadowLog.getLogsForTag("billing").count { it.msg == "onPurchasesUpdated: ${BillingResponseCode.USER_CANCELED}" })
        assertFalse(prefs.areAdsOff || prefs.areInfiniteLivesBought)

        // The store reports both products paid.
        val paid = listOf("no_ads", "infinite_lives").map { Purchase("""{"productId":"$it","purchaseState":0}""", "sig") }
        // For the assert below to hold, savePurchases must see each purchase as PURCHASED and find
        // its product id in PRODUCT_IDS.
        BaseApp.app.billingClientLifecycle.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build(), paid)
        assertTrue(prefs.areAdsOff && prefs.areInfiniteLivesBought)

        val after = main.open(R.id.ibSettings, SettingsActivity::class.java)
        // The sounds row stays after the purchases, while the two purchase rows are removed.
        assertNotNull(after.row(R.string.settings_sounds))
        assertNull(after.row(R.string.settings_remove_ads))
        assertNull(after.row(R.string.settings_infinite_lives))

        // Started again, the splash goes straight on, with no app-open ad, and the banner stays hidden.
        ShadowLog.clear()
        val again = startApp(splashMs = 0)
        // No log line under the "blabl" tag may start with onOpenAd after this start.
        assertTrue(ShadowLog.getLogsForTag("blabl").none { it.msg.startsWith("onOpenAd") })
        assertEquals(View.GONE, again.findViewById<View>(R.id.adBanner).visibility)
    }
}
