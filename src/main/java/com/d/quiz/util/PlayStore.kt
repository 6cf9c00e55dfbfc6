package com.d.quiz.util

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Placeholder: the developer name the store lists this app's publisher under.
 */
private const val PUBLISHER_NAME = "QuizPublisher"

/**
 * Opens the store's list of the publisher's apps.
 */
fun moreApps(activity: Activity) {
    openStore(activity, "market://search?q=pub:" + Uri.encode(PUBLISHER_NAME))
}

/**
 * Opens the store's page of the app with the given package name, e.g. to rate it.
 */
fun openAppInGp(activity: Activity, packageName: String) {
    openStore(activity, "market://details?id=" + Uri.encode(packageName))
}

private fun openStore(activity: Activity, uri: String) {
    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
}
