/*
 * InterAdManager reports interstitial close, failure and impression through these methods.
 */
package com.d.quiz.ads

interface InterCallback {
    fun onInterClosed()
    fun onInterFailedToLoad()
    fun onInterReadyToShow()
}
