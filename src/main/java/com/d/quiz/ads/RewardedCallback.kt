/*
 * RewardedAdManager reports closes, with the reward result, and shows through these.
 */
package com.d.quiz.ads

interface RewardedCallback {
    fun onRewardedClosed(rewarded: Boolean)
    fun onRewardedFailedToLoad()
    fun onRewardedReadyToShow()
}
