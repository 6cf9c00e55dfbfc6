/*
 * Defines helpers that find and tap rows of the settings list by their shown text. One test uses
 * them on the settings screen, opened first from the main screen and then from a running quiz.
 * Progress written to BaseApp.prefs before the screen opens lets the reset step check that each
 * kind of stored progress is cleared.
 */
package com.d.quiz

import android.content.Intent
import android.view.View
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import com.d.quiz.activity.SettingsActivity
import com.d.quiz.app.BaseApp
import com.d.quiz.app.QuizType
import com.d.quiz.data.quizItems
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The settings row showing [textId], or null when the list has no such row. */
fun SettingsActivity.row(textId: Int): View? = findViewById<ListView>(R.id.lvSettings).rows()
    .firstOrNull { it.findViewById<TextView>(R.id.tvSetting).text == getString(textId) }

/**
 * Throws on the !! when no row shows textId, so tapping a hidden setting fails the test there.
 */
fun SettingsActivity.tap(textId: Int) = findViewById<ListView>(R.id.lvSettings).tap(row(textId)!!)

/** Settings: sound toggle, reset progress (not from a quiz), store links. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Test
    fun togglesSoundResetsProgressAndOpensTheStore() {
        val main = startApp()
        val prefs = BaseApp.prefs
        // A record, lives and guesses under two types, so the reset below must clear each kind and
        // each type.
        prefs.setRecord(QuizType.Test, 12)
        prefs.setLives(QuizType.SixImages, 2)
        prefs.setIsGuessed(quizItems.first().id, QuizType.SixImages)
        prefs.setIsGuessed(quizItems.last().id, QuizType.FourWords)
        val settings = main.open(R.id.ibSettings, SettingsActivity::class.java)

        val toggle = settings.row(R.string.settings_sounds)!!.findViewById<ImageButton>(R.id.ibToggleSound)
        assertTrue(toggle.isShown)
        toggle.performClick()
        assertFalse(prefs.areSoundsOn)
        // One click turns sounds off in the prefs and swaps the button's picture to off_blue.
        assertEquals(R.drawable.off_blue, shadowOf(toggle.drawable).createdFromResId)

        settings.tap(R.string.reset_progress)
        // Reset confirms with a toast. Afterwards the record and lives read 0, and no guesses
        // remain, whether asked per type or per item.
        assertEquals(settings.getString(R.string.progress_reset), ShadowToast.getTextOfLatestToast())
        assertEquals(0, prefs.getRecord(QuizType.Test))
        assertEquals(0, prefs.getLives(QuizType.SixImages))
        assertTrue(prefs.getGuessedIds(QuizType.SixImages).isEmpty() && prefs.getGuessedIds(QuizType.FourWords).isEmpty())
        assertTrue(quizItems.none { prefs.isGuessed(it.id) })

        // The rate and other-apps rows each start an ACTION_VIEW intent. Only the URI prefix is
        // checked, so whatever follows it, such as the text after pub:, may vary.
        for ((textId, uri) in listOf(R.string.settings_rate to "market://details?id=com.d.quiz",
                R.string.settings_other_apps to "market://search?q=pub:")) {
            settings.tap(textId)
            val store = shadowOf(settings).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, store.action)
            assertTrue(store.dataString!!.startsWith(uri))
        }

        // Opened from a running quiz, the settings offer no reset.
        main.findViewById<View>(R.id.bStart).performClick()
        // Two seconds of looper time let what the start button queued run before the first quiz
        // row is tapped.
        idle(2000)
        val quizzes = main.findViewById<ListView>(R.id.lvQuizzes)
        quizzes.tap(quizzes.rows()[0])
        idle(2000)
        // The same button on the quiz screen opens settings whose list has the store rows but no
        // reset row.
        val fromQuiz = main.open(R.id.ibSettings, SettingsActivity::class.java)
        assertNotNull(fromQuiz.row(R.string.settings_rate))
        assertNull(fromQuiz.row(R.string.reset_progress))
    }
}
