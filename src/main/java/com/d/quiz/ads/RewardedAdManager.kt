/*
 * Loads one AdMob rewarded ad for an activity when the manager is built and shows it on request,
 * reporting through RewardedCallback whether the user earned the reward. The reward listener only
 * sets isRewarded; that value is passed on and reset when the ad is dismissed, after which the
 * next ad loads.
 */
package com.d.quiz.ads

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.d.quiz.R
import com.d.quiz.app.BaseApp
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedAdManager(private val activity: AppCompatActivity, private val callback: RewardedCallback) {

    var rewardedAd: RewardedAd? = null
    /**
     * Set by the reward listener during a show and read at dismissal, then reset so the next show
     * starts unrewarded.
     */
    private var isRewarded = false

    init {
        loadRewardedVideoAd()
    }

    fun isRewardedReady(): Boolean {
        return rewardedAd != null
    }

    private fun loadRewardedVideoAd() {
        RewardedAd.load(activity, activity.getString(R.string.admob_rewarded_id), getAdRequest(),
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    rewardedAd = null
                }

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    super.onAdLoaded(rewardedAd)
                    this@RewardedAdManager.rewardedAd = rewardedAd
                }
            })
    }

    private fun getAdRequest(): AdRequest {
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

    fun showRewarded() {
        rewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                callback.onRewardedClosed(isRewarded)
                isRewarded = false
                loadRewardedVideoAd()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // The failed ad is dropped and a new one loads; the caller gets no reward.
                rewardedAd = null
                callback.onRewardedClosed(false)
                loadRewardedVideoAd()
            }

            override fun onAdShowedFullScreenContent() {
                callback.onRewardedReadyToShow()
                // The ad is cleared once it is on screen, so isRewardedReady is false and a
                // further showRewarded call starts a load instead of reusing it.
                rewardedAd = null
            }
        }
        // With no ad held, the call only starts a load and no callback fires, so the caller hears
        // nothing back.
        if (isRewardedReady()) {
            rewardedAd?.show(activity) { rewardItem ->
                // Handle the reward.
                isRewarded = true
            }
        } else {
            loadRewardedVideoAd()
        }
    }
}
