/*
 * Runs a quiz countdown that measures real elapsed time with SystemClock.elapsedRealtime and
 * reports it through Callback. resetTimer sets the budget, startTimer or toggleTimer runs a
 * CountDownTimer whose 100 ms ticks call updateTime, and add shifts the remaining time while
 * running or paused. timeSet and timeLeft are shared by all of these: timeLeft is what remains,
 * and timeSet both sizes the CountDownTimer and scales progress.
 */
package com.d.quiz.util

import android.os.CountDownTimer
import android.os.SystemClock

class QuizTimerHandler(private val callback: Callback) {

    private var timer: CountDownTimer? = null

    private var timeSet: Long = 0

    private var timeLeft: Long = timeSet
    val timeLeftS: Int
        get() = (timeLeft / 1000).toInt()

    /**
     * Percent of remaining time against timeSet minus one second; right after resetTimer(30000)
     * this is 31000 / 31000 * 100 = 100.
     */
    private val progress: Int
        get() = ((timeLeft.toDouble() / (timeSet - 1000)) * 100).toInt()

    private var lastTickTimeMs: Long = 0

    val isStarted: Boolean
        get() = timer != null

    fun resetTimer(timeMs: Long) {
        // add EXTRA_SECOND to let normal time to be updated
        stopTimer()

        // For 30000 ms, timeSet becomes 32000 and timeLeft 31000, so timeLeftS first reads 31.
        timeSet = timeMs + EXTRA_SECOND + EXTRA_SECOND
        timeLeft = timeSet - EXTRA_SECOND
    }

    fun stopTimer() {
        if (isStarted) {
            timer!!.cancel()

            timer = null
        }
    }

    fun pauseTimer() {
        if (isStarted) {
            stopTimer()
            callback.onTimerPause()
        }
    }

    fun toggleTimer() {
        if (isStarted) {
            pauseTimer()
        } else {
            startTimer()
        }
    }

    fun add(ms: Long) {
        timeLeft += ms
        if (timeLeft > MAX_TIME_MS) {
            timeLeft = MAX_TIME_MS
        }

        // Keeps the CountDownTimer length at or above timeLeft, so a restarted timer does not stop
        // ticking before the remaining time runs out.
        if (timeSet < timeLeft) {
            timeSet = timeLeft + EXTRA_SECOND
        }

        if (timeLeft < 0) {
            stopTimer()
            callback.onTimerFinish()

            return
        }

        if (isStarted) {
            // Restarting rebuilds the CountDownTimer from the new timeSet and resets
            // lastTickTimeMs, so ticks continue from the adjusted timeLeft.
            startTimer()
        } else {
            callback.onTimerUpdate(timeLeftS, progress)
        }
    }

    private fun updateTime() {
        val realTime = SystemClock.elapsedRealtime()

        // Subtracts the real time since the last tick instead of relying on tick spacing or
        // millisUntilFinished.
        timeLeft -= realTime - lastTickTimeMs
        lastTickTimeMs = realTime

        if (timeLeft > UPDATE_INTERVAL_MS) {
            callback.onTimerUpdate(timeLeftS, progress)
        } else {
            stopTimer()

            // update view with last seconds
            callback.onTimerUpdate(0, 0)
            callback.onTimerFinish()
        }
    }

    fun startTimer() {
        if (isStarted) {
            timer!!.cancel()
        }

        timer = object : CountDownTimer(timeSet, UPDATE_INTERVAL_MS) {

            override fun onTick(millisUntilFinished: Long) {
                updateTime()
            }

            override fun onFinish() {
                timer = null
            }
        }

        lastTickTimeMs = SystemClock.elapsedRealtime()
        timer!!.start()

        callback.onTimerStart()
    }

    interface Callback {

        fun onTimerStart()

        fun onTimerPause()

        fun onTimerUpdate(seconds: Int, progress: Int)

        fun onTimerFinish()
    }

    companion object {

        const val UPDATE_INTERVAL_MS = 100L

        private const val DELTA = 1000L

        private const val EXTRA_SECOND = 1000L

        private const val MAX_TIME_MS = 1000000L
    }
}
