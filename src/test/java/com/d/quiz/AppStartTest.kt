/*
 * Starts the app under Robolectric with native graphics and draws the window's decor view into a
 * bitmap. It writes that bitmap as a PNG under target/screens, then checks that the three
 * start-screen views are shown.
 */
package com.d.quiz

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The README's start: launches the app and saves a picture of its start screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @Test
    fun startsOnTheStartScreen() {
        val main = startApp()
        idle()
        val root = main.window.decorView
        // createBitmap throws on a zero width or height, so the decor view must have been laid out
        // by the time idle returns.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/start.png")
        // Creates target/screens if it is missing. A failure here surfaces only when the file is
        // opened.
        file.parentFile.mkdirs()
        // PNG is lossless, so the quality argument of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(main.findViewById<View>(R.id.bStart).isShown)
        assertTrue(main.findViewById<View>(R.id.ivCover).isShown)
        assertTrue(main.findViewById<View>(R.id.bOtherGames).isShown)
    }
}
