package com.d.quiz.app

import android.content.Context
import com.google.android.gms.ads.MobileAds

/**
 * Starts the Mobile Ads SDK; internal, so only this module can call it.
 */
internal fun initAds(context: Context) {
    MobileAds.initialize(context)
}
