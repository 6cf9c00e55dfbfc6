/*
 * Loads one AdMob interstitial for an activity as soon as the manager is built and shows it on
 * request, reporting the outcome through InterCallback. A new ad is requested at each impression,
 * so a load starts while the current ad is still on screen. When ads are off or nothing is loaded,
 * showInterstitial reports onInterFailedToLoad at once so the caller can go on.
 */
package com.d.quiz.ads

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.d.quiz.R
import com.d.quiz.app.BaseApp
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterAdManager(private val activity: AppCompatActivity, private val callback: InterCallback) {
    /**
     * Null until a load succeeds and set back to null on a failed load; a shown ad stays here
     * until the next load replaces it.
     */
    var mInterstitialAd: InterstitialAd?= null
    private val tag = "load AD"

    init {
        loadInterstitial()
    }

    fun isInterReady(): Boolean {
        return mInterstitialAd != null
    }

    fun requestInterstitial() {
        InterstitialAd.load(activity, activity.getString(R.string.admob_inter_id), getAdRequest(), object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d(tag, adError.message)
                mInterstitialAd = null
            }
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                Log.d(tag, "Ad was loaded.")
                mInterstitialAd = interstitialAd
            }
        })
    }

    fun getAdRequest(): AdRequest {
        return if (BaseApp.prefs.adsConsentGiven) {
            AdRequest.Builder().build()
        } else {
            val extras = Bundle()
            extras.putString("npa", "1")
            AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                .build()
        }
    }

    fun loadInterstitial() {
        if (BaseApp.prefs.areAdsOff) return

        requestInterstitial()
    }

    fun showInterstitial(){
        if (BaseApp.prefs.areAdsOff) {
            callback.onInterFailedToLoad()
            return
        }
        // The callback is set before show, so dismissal and show failures reach InterCallback.
        mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                callback.onInterClosed()
            }
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                callback.onInterFailedToLoad()
            }
            override fun onAdShowedFullScreenContent() {

            }
            // onInterReadyToShow is reported at impression, and the next ad is requested then
            // rather than after dismissal.
            override fun onAdImpression() {
                callback.onInterReadyToShow()
                requestInterstitial()
            }
            override fun onAdClicked() {}
        }
        mInterstitialAd?.let {
            it.show(activity)
        } ?: run {
            callback.onInterFailedToLoad()
        }
    }
}
