package com.d.quiz

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import org.robolectric.RuntimeEnvironment
import com.d.quiz.activity.MainActivity
import com.d.quiz.activity.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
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

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @Test
    fun startsOnTheStartScreen() {
        val main = startApp()
        shadowOf(Looper.getMainLooper()).idle()
        val root = main.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/start.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(main.findViewById<android.view.View>(R.id.bStart).isShown)
    }
}
