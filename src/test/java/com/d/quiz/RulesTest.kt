/*
 * Drives Prefs, QuizTimerHandler, AlarmData and allQuizzesCompleted directly, with no activity on
 * screen, and asserts on what they return or report through callbacks. The timer test moves time
 * only through idle on the main looper. The alarm test builds its expected times from the current
 * clock.
 */
package com.d.quiz

import com.d.quiz.app.BaseApp
import com.d.quiz.app.Prefs
import com.d.quiz.app.QuizType
import com.d.quiz.app.allQuizzesCompleted
import com.d.quiz.data.quizItems
import com.d.quiz.notifications.AlarmData
import com.d.quiz.util.QuizTimerHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

/** The rules the quizzes rest on, with the QuizApp Robolectric creates from the manifest. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {
    /**
     * A getter, so each use reads BaseApp.prefs as it is at that moment rather than a value caught
     * when the test class was built.
     */
    private val prefs get() = BaseApp.prefs

    @Test
    fun prefsKeepGuessesPerTypeStartOverWhenAllAreGuessedAndOnlyRaiseRecords() {
        prefs.setIsGuessed(5, QuizType.FourWords)
        // A fresh Prefs on the same application sees the guess, so guesses live in the app's
        // preferences, not in the Prefs instance.
        assertEquals(setOf(5), Prefs(RuntimeEnvironment.getApplication()).getGuessedIds(QuizType.FourWords))
        assertTrue(prefs.getGuessedIds(QuizType.FourImages).isEmpty())
        assertTrue(prefs.isGuessed(5) && !prefs.isGuessed(6))
        // There are 160 items with ids 1 to 160, and the FourWords list leaves out only the id
        // guessed for that type.
        assertEquals((1..160).toSet() - 5, prefs.getQuizItems(QuizType.FourWords).map { it.id }.toSet())

        quizItems.forEach { prefs.setIsGuessed(it.id, QuizType.Test) }
        // Progress counts the guesses for a type: all 160 here.
        assertEquals(160, prefs.getProgress(QuizType.Test))
        assertEquals(160, prefs.getQuizItems(QuizType.Test).size)
        // Asking for the items once every one was guessed clears that type's guesses, so the next
        // progress is 0, while FourWords keeps its 1.
        assertEquals(0, prefs.getProgress(QuizType.Test))
        assertEquals(1, prefs.getProgress(QuizType.FourWords))

        prefs.setRecord(QuizType.Test, 12)
        prefs.setRecord(QuizType.Test, 7)
        // A lower record of 7 after 12 is ignored, so records only rise.
        assertEquals(12, prefs.getRecord(QuizType.Test))
    }

    @Test
    fun timerAddsClampsAndFinishes() {
        val shown = mutableListOf<Int>()
        var finishes = 0
        val timer = QuizTimerHandler(object : QuizTimerHandler.Callback {
            override fun onTimerStart() {}
            override fun onTimerPause() {}
            override fun onTimerUpdate(seconds: Int, progress: Int) { shown += seconds }
            override fun onTimerFinish() { finishes++ }
        })
        timer.resetTimer(30_000)
        timer.add(5_000)
        timer.add(2_000_000)
        // resetTimer sends no update, so the list holds only the two adds: 30 s plus 5 s reports
        // 36, and a 2 000 000 ms add is capped at 1000 s.
        assertEquals(listOf(36, 1000), shown)
        timer.add(-2_000_000)
        // A negative add larger than the time left finishes the timer once.
        assertEquals(1, finishes)

        timer.resetTimer(1_000)
        timer.startTimer()
        idle(5_000)
        // A 1 s run over 5 s of looper time ends with a second finish and a last update of 0
        // seconds, and leaves the timer stopped.
        assertEquals(listOf(2, 0), listOf(finishes, shown.last()))
        assertFalse(timer.isStarted)
    }

    @Test
    fun alarmComesTodayWhileItsTimeIsAheadElseTomorrow() {
        val alarm = AlarmData()
        for (minutes in listOf(2, -2)) {
            val at = Calendar.getInstance().apply { add(Calendar.MINUTE, minutes) }
            alarm.setTime(at[Calendar.HOUR_OF_DAY], at[Calendar.MINUTE])
            if (minutes < 0) at.add(Calendar.DAY_OF_YEAR, 1)
            // Compared in whole minutes, since the alarm is set from hour and minute only: 2
            // minutes ahead gives today, 2 minutes back gives the same time tomorrow.
            assertEquals(at.timeInMillis / 60_000, alarm.getNext()!!.timeInMillis / 60_000)
        }
    }

    @Test
    fun allQuizzesCompletedNeedsEveryRecordAtAllItems() {
        // None is skipped, and one record short of 160 on Test is enough to fail.
        for (type in QuizType.values()) if (type != QuizType.None) type.record = if (type == QuizType.Test) 159 else 160
        assertFalse(allQuizzesCompleted())
        QuizType.Test.record = 160
        assertTrue(allQuizzesCompleted())
    }
}
