/*
 * Runs the User Messaging Platform consent flow: checkConsent refreshes the consent status, loads
 * the form when one is available, shows it if consent is required, and records the result in
 * BaseApp.prefs.adsConsentGiven, which the ad managers read.
 */
package com.d.quiz.ads

import android.app.Activity
import com.d.quiz.app.BaseApp
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

class ConsentManager {
    private lateinit var consentInformation: ConsentInformation
    private var checkInProgress = false
    private var loadInProgress = false

    private var consentForm: ConsentForm? = null

    fun checkConsent(activity: Activity) {
        // Drops repeated calls until the pending update succeeds or fails.
        if (checkInProgress) return
        checkInProgress = true

        // Set tag for under age of consent. False means users are not under age
        // of consent.
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(IS_UNDERAGE)
            .build()
        consentInformation = UserMessagingPlatform.getConsentInformation(activity)

        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                checkInProgress = false
                if (consentInformation.isConsentFormAvailable) {
                    loadAndShowForm(activity, consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED)
                }
                // Set in the same step as the form request, before any answer; any status other
                // than REQUIRED, UNKNOWN included, counts as given.
                BaseApp.prefs.adsConsentGiven = consentInformation.consentStatus != ConsentInformation.ConsentStatus.REQUIRED
            },
            { error ->
                checkInProgress = false
            })
    }

    private fun loadForm(activity: Activity) {
        // Skips when a load is pending or a form is already held.
        if (loadInProgress || consentForm != null) return
        loadAndShowForm(activity, show = false)
    }

    private fun loadAndShowForm(activity: Activity, show: Boolean = true) {
        loadInProgress = true

        // Loads a consent form.
        UserMessagingPlatform.loadConsentForm(
            activity,
            { loadedForm ->
                loadInProgress = false
                consentForm = loadedForm
                if (show) showForm(activity)
            },
            { error ->
                loadInProgress = false
            }
        )
    }

    /**
     * Does nothing with no form loaded; once the form is closed it is dropped and a fresh one is
     * loaded without showing, ready for the next call.
     */
    fun showForm(activity: Activity) {
        consentForm?.show(
            activity,
            { error ->
                // Handle dismissal by reloading form.
                consentForm = null
                loadForm(activity)
            }
        )
    }

    /**
     * checkConsent must run first, as reading the lateinit consentInformation earlier throws.
     */
    fun shouldShowConsentSetting(): Boolean {
        if (BaseApp.prefs.areAdsOff &&
            consentInformation.consentStatus != ConsentInformation.ConsentStatus.OBTAINED
        ) return true
        return false
    }

    companion object {
        const val IS_UNDERAGE = false
    }
}
