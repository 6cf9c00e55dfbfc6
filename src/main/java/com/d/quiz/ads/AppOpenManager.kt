/*
 * Keeps one app-open ad loaded and shows it when the process comes to the foreground or when a
 * caller forces it. Activity lifecycle callbacks track the activity to show the ad over, and the
 * process ON_START event runs showAdIfAvailable, which shows the held ad or starts a fetch. An ad
 * is usable only while it is under four hours old. After a dismissal or a failed show the ad is
 * dropped and a new one fetched, and Callback hears of each load and each close.
 */
package com.d.quiz.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.d.quiz.R
import com.d.quiz.activity.SplashActivity
import com.d.quiz.app.BaseApp
import com.d.quiz.app.QuizApp
import com.d.quiz.app.TAG
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

class AppOpenManager(val app: QuizApp) : Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Set when the SDK reports the ad on screen and cleared on dismissal, so a further foreground
     * event during the ad does not start a second show.
     */
    var isShowingAd = false
        private set
    private var appOpenAd: AppOpenAd? = null
    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    private var currentActivity: Activity? = null
    private var loadTime: Long = 0
    private val adUnitId: String = app.getString(R.string.admob_open_app_ad_id)

    var callback: Callback? = null

    init {
        app.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * One-shot flag that is cleared only when a show goes ahead, so a forced call that cannot show
     * yet still lets the next attempt show over SplashActivity.
     */
    private var isForce = false

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // The app came to the front.
        showAdIfAvailable()
    }

    fun forceShowIfAvailable() {
        isForce = true
        showAdIfAvailable()
    }

    fun showAdIfAvailable() {
        if (BaseApp.prefs.areAdsOff) return

        Log.d(TAG, "isShowingAd = $isShowingAd, isAdAvailable() = ${isAdAvailable()}, isForce = $isForce, is splash = ${currentActivity !is SplashActivity}")
        if (!isShowingAd && isAdAvailable() && (isForce || currentActivity !is SplashActivity)) {
            isForce = false
            Log.d(TAG, "Will show ad.")

            val fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        Log.d(TAG, "onAdDismissedFullScreenContent")
                        // Clearing the ad before fetchAd makes isAdAvailable false, so the fetch
                        // is not skipped.
                        appOpenAd = null
                        isShowingAd = false

                        fetchAd()

                        callback?.onOpenAdClosed()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        Log.d(TAG, "onAdFailedToShowFullScreenContent")
                        // Ends as a dismissal does: a new ad loads, and the caller goes on.
                        onAdDismissedFullScreenContent()
                    }

                    override fun onAdShowedFullScreenContent() {
                        Log.d(TAG, "onAdShowedFullScreenContent")
                        isShowingAd = true
                    }
                }
            appOpenAd?.fullScreenContentCallback = fullScreenContentCallback
            // With no tracked activity nothing is shown, though isForce has already been reset.
            currentActivity?.let { appOpenAd?.show(it) }
        } else {
            Log.d(TAG, "Can not show ad.")
            fetchAd()
        }
    }

    private fun fetchAd() {
        // A fresh ad blocks a new load; a held ad older than four hours does not, and it is
        // replaced when the load succeeds.
        if (isAdAvailable()) return

        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    loadTime = Date().time

                    callback?.onOpenAdLoaded()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d(TAG, "onAppOpenAdFailedToLoad: $loadAdError")
                }
        }
        AppOpenAd.load(
            app,
            adUnitId,
            getAdRequest(),
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            loadCallback as AppOpenAd.AppOpenAdLoadCallback,
        )
    }

    private fun getAdRequest(): AdRequest {
        val builder = AdRequest.Builder()
        if (!BaseApp.prefs.adsConsentGiven) {
            val extras = Bundle()
            // The npa=1 extra asks AdMob for non-personalized ads when no consent is recorded.
            extras.putString("npa", "1")
            builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
        }
        return builder.build()
    }

    fun isAdAvailable(): Boolean {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
    }

    /**
     * Compares elapsed milliseconds with numHours hours: for 4 hours the limit is 14,400,000 ms,
     * so an ad loaded 3 hours ago (10,800,000 ms) still counts and one loaded 5 hours ago does
     * not.
     */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        val dateDifference = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // No-op
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Any activity being destroyed clears the reference, not only the tracked one, so nothing
        // can be shown until another activity starts or resumes.
        currentActivity = null
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
        // No-op
    }

    override fun onActivityPaused(activity: Activity) {
        // No-op
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        // No-op
    }

    interface Callback {
        fun onOpenAdLoaded()
        fun onOpenAdClosed()
    }
}
