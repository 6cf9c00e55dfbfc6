package com.d.quiz.app

import com.d.quiz.ads.AppOpenManager

class QuizApp: BaseApp() {
    override fun onCreate() {
        // Assigned before super.onCreate() so QuizApp.app is already set for anything that runs
        // during it.
        app = this
        super.onCreate()

        appOpenManager = AppOpenManager(this)
    }

    companion object {
        lateinit var app: QuizApp
    }

    /**
     * Reading this before onCreate has run throws UninitializedPropertyAccessException.
     */
    lateinit var appOpenManager: AppOpenManager
}
