package com.d.quiz

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ListView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.d.quiz.activity.MainActivity
import com.d.quiz.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The host's part of a start: the launcher intent of the manifest, the process-lifecycle
 * initializer that Android would create from the merged manifest, time passing on the splash,
 * the finished splash taken down.
 */
fun startApp(splashMs: Long = SplashActivity.SPLASH_MAX_DELAY): MainActivity = launchApp(splashMs).get()

/** [startApp], keeping MainActivity's controller to take it to the background and back. */
fun launchApp(splashMs: Long = SplashActivity.SPLASH_MAX_DELAY): ActivityController<MainActivity> {
    val app = RuntimeEnvironment.getApplication()
    // The JVM keeps one ProcessLifecycleOwner for every test: count this process's activities anew.
    val owner = ProcessLifecycleOwner.get()
    mapOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true).forEach { (name, value) ->
        ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
    }
    Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val launcherClass = Class.forName(launch.component!!.className) as Class<Activity>
    val splash = Robolectric.buildActivity(launcherClass, launch).setup()
    idle(splashMs)
    val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash.get()).nextStartedActivity!!)
    // The finished splash goes, as Android takes it down.
    splash.pause()
    main.setup()
    splash.stop().destroy()
    return main
}

/** Lets time pass on the main looper, running what falls due. */
fun idle(ms: Long = 0) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}

/** Taps a shown button and starts the activity it asks for, as Android would. */
fun <T : Activity> Activity.open(buttonId: Int, target: Class<T>): T {
    val button = findViewById<View>(buttonId)
    assertTrue(button.isShown)
    button.performClick()
    val intent = shadowOf(this).nextStartedActivity
    assertEquals(target.name, intent.component?.className)
    return Robolectric.buildActivity(target, intent).setup().get()
}

/** Lays the list out and returns the rows it shows. */
fun ListView.rows(): List<View> {
    shadowOf(this).populateItems()
    return (0 until childCount).map { getChildAt(it) }
}

/** Taps a row of the list. */
fun ListView.tap(row: View) {
    val position = getPositionForView(row)
    performItemClick(row, position, adapter.getItemId(position))
}
