package com.d.quiz.billing

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.d.quiz.app.INFINITE_LIVES_PRODUCT_ID
import com.d.quiz.app.NO_ADS_PRODUCT_ID

/**
 * Starts purchases for the settings screen. What is bought reaches Prefs through
 * BillingClientLifecycle, not through this model.
 */
class BillingViewModel(application: Application) : AndroidViewModel(application) {

    private val billingClientLifecycle = BillingClientLifecycle.getInstance(application)

    fun buyNoAds(activity: Activity) {
        billingClientLifecycle.launchBillingFlow(activity, NO_ADS_PRODUCT_ID)
    }

    fun buyLives(activity: Activity) {
        billingClientLifecycle.launchBillingFlow(activity, INFINITE_LIVES_PRODUCT_ID)
    }
}
