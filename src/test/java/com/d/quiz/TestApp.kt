package com.d.quiz

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.d.quiz.activity.MainActivity
import com.d.quiz.activity.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The host's part of a start: the launcher intent of the manifest, the process-lifecycle
 * initializer that Android would create from the merged manifest, time passing on the splash.
 */
fun startApp(): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val launcherClass = Class.forName(launch.component!!.className) as Class<Activity>
    val splash = Robolectric.buildActivity(launcherClass, launch).setup().get()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_MAX_DELAY))
    val main = shadowOf(splash).nextStartedActivity
    return Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
}

/** Lets time pass on the main looper, running what falls due. */
fun idle(ms: Long = 0) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}
