/*
 * Holds the splash screen until an app-open ad has been shown and closed, or until a timeout, then
 * opens MainActivity. It moves on at once when ads are off.
 */
package com.d.quiz.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.d.quiz.R
import com.d.quiz.ads.AppOpenManager
import com.d.quiz.app.BaseApp
import com.d.quiz.app.QuizApp
import com.d.quiz.app.TAG

class SplashActivity : AppCompatActivity(), AppOpenManager.Callback {

    companion object {
        const val ANIMATION_DURATION = 1500L
        /**
         * 1500 + 2000 gives a 3500 ms upper bound for waiting on an ad.
         */
        const val SPLASH_MAX_DELAY = ANIMATION_DURATION + 2000L
    }

    private val appOpenManager = QuizApp.app.appOpenManager
    private val handler = Handler(Looper.getMainLooper())
    private val startMainRunnable = Runnable {
        Log.d(TAG, "startMainRunnable")
        startMain()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        appOpenManager.callback = this
    }

    override fun onResume() {
        super.onResume()

        // When an ad is already on screen, nothing is posted and the screen waits for
        // onOpenAdClosed.
        if (BaseApp.prefs.areAdsOff) startMain()
        else if (!appOpenManager.isShowingAd) {
            // The timeout is armed only when no ad is ready yet. A later onOpenAdLoaded cancels
            // it.
            if (!appOpenManager.isAdAvailable()) handler.postDelayed(startMainRunnable, SPLASH_MAX_DELAY)
            appOpenManager.forceShowIfAvailable()
        }

    }

    override fun onPause() {
        super.onPause()
        // Stops the timeout while paused. The next onResume posts it again with the full 3500 ms.
        handler.removeCallbacks(startMainRunnable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A splash left with back must not be called back by later ad events.
        appOpenManager.callback = null
    }

    override fun onOpenAdLoaded() {
        Log.d(TAG, "onOpenAdLoaded")
        // Shows the ad only while the splash is visible. Otherwise the posted timeout or the next
        // onResume handles it.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            handler.removeCallbacks(startMainRunnable)
            appOpenManager.forceShowIfAvailable()
        }
    }

    override fun onOpenAdClosed() {
        Log.d(TAG, "onOpenAdClosed")
        startMain()
    }

    private fun startMain() {
        // Detaching first keeps later ad events from calling startMain a second time. finish
        // removes the splash from the back stack.
        appOpenManager.callback = null
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

}
