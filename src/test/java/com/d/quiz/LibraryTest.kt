/*
 * Marks one item as guessed in FourWords, then opens the library from the quiz list's toolbar. It
 * checks the row count, the row texts and the stars, then checks that only the guessed row opens
 * the "info" dialog.
 */
package com.d.quiz

import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.d.quiz.activity.LibraryActivity
import com.d.quiz.app.BaseApp
import com.d.quiz.app.QuizType
import com.d.quiz.data.quizItems
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The library lists every item; only a guessed one opens its description. */
@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    @Test
    fun listsAllItemsAndOpensOnlyGuessedOnes() {
        val main = startApp()
        BaseApp.prefs.setIsGuessed(quizItems[1].id, QuizType.FourWords)
        // The library button is reached from the quiz list, so Start is clicked first and the
        // interstitial before the list is waited out.
        main.findViewById<View>(R.id.bStart).performClick()
        idle(2000)
        val library = main.open(R.id.ibLibrary, LibraryActivity::class.java)
        val list = library.findViewById<ListView>(R.id.lvLibrary)
        val rows = list.rows()
        // One row per quiz item: the library lists all 160 items, guessed or not.
        assertEquals(160, list.count)
        assertEquals(library.getString(quizItems[1].nameResId), rows[1].findViewById<TextView>(R.id.tvLibItem).text)
        val star = { i: Int -> shadowOf(rows[i].findViewById<ImageView>(R.id.ivStar).drawable).createdFromResId }
        // Item 0 was never guessed and gets no_star_blue. Item 1 was guessed at the start of the
        // test and gets star.
        assertEquals(listOf(R.drawable.no_star_blue, R.drawable.star), listOf(star(0), star(1)))
        // Coil loads the picture on its own threads and hands it to the main looper.
        val picture = rows[0].findViewById<ImageView>(R.id.ivLibItem)
        // Polls up to 100 times with a 20 ms sleep each, so the test waits about two seconds at
        // most for the picture.
        repeat(100) { if (picture.drawable == null) { Thread.sleep(20); idle() } }
        assertNotNull(picture.drawable)

        list.tap(rows[0])
        idle()
        assertEquals(library.getString(R.string.not_guessed_yet), ShadowToast.getTextOfLatestToast())
        assertNull(library.supportFragmentManager.findFragmentByTag("info"))

        list.tap(rows[1])
        idle()
        val info = library.supportFragmentManager.findFragmentByTag("info") as DialogFragment
        assertEquals(library.getString(quizItems[1].descriptionResId),
            info.requireView().findViewById<TextView>(R.id.tvDescription).text.toString())
    }
}
