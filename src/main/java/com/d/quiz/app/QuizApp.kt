/*
 * Application class that stores itself in QuizApp.app before the base startup runs, then creates
 * the app-open ad manager.
 */
package com.d.quiz.app

import android.content.Context
import com.d.quiz.ads.AppOpenManager
import com.google.android.gms.ads.MobileAds

class QuizApp: BaseApp() {
    override fun onCreate() {
        app = this
        super.onCreate()

        appOpenManager = AppOpenManager(this)
    }

    companion object {
        lateinit var app: QuizApp
    }

    lateinit var appOpenManager: AppOpenManager
}

internal fun initAds(context: Context) {
    MobileAds.initialize(context)
}
