/*
 * Holds the daily reminder time, saved through BaseApp.prefs, and schedules or cancels a single
 * broadcast to AlarmReceiver with AlarmManager. getNext turns the stored hour and minute into the
 * next such moment at least ten seconds ahead. set hands that moment to setAlarm, and cancel uses
 * the same PendingIntent built by getIntent.
 */
package com.d.quiz.notifications

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.d.quiz.app.BaseApp
import java.util.Calendar
import java.util.Date

class AlarmData {

    /**
     * Only its hour and minute matter when scheduling; the date part is whatever the saved millis
     * hold.
     */
    var time: Calendar = Calendar.getInstance()
    var days: BooleanArray = BooleanArray(7)
        private set
    var isEnabled: Boolean = true
        private set

    /**
     * Restores the saved time; every new instance starts enabled.
     */
    init {
        time.timeInMillis = BaseApp.prefs.alarmTime
        isEnabled = true

        for (i in 0..6) {
            days[i] = true
        }
    }

    fun getNext(): Calendar? {
        if (isEnabled) {
            val now = Calendar.getInstance()
            // add 10 secs delay so we don't go off immediately
            now.timeInMillis = Date().time + 10000

            val next = Calendar.getInstance()
            next[Calendar.HOUR_OF_DAY] = time[Calendar.HOUR_OF_DAY]
            next[Calendar.MINUTE] = time[Calendar.MINUTE]
            next[Calendar.SECOND] = 0
            // INTERVAL_DAY is 86,400,000 ms, so each step adds 1440 minutes, one day. Example:
            // time 09:30 and clock 09:29:55 give now 09:30:05, which is after today's 09:30:00, so
            // the result is tomorrow at 09:30.
            while (now.after(next)) {
                next.add(Calendar.MINUTE, AlarmManager.INTERVAL_DAY.toInt() / 60000)
            }
            return next
        }
        return null
    }

    fun setTime(hour: Int, minute: Int) {
        time[Calendar.HOUR_OF_DAY] = hour
        time[Calendar.MINUTE] = minute
        // Saves the full millis of the updated Calendar, which the init block reads back.
        BaseApp.prefs.alarmTime = time.timeInMillis
    }

    fun onRemoved(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        cancel(context, alarmManager)
        BaseApp.prefs.removeAlarm()
    }

    fun setEnabled(context: Context, alarmManager: AlarmManager, enabled: Boolean) {
        isEnabled = enabled
        BaseApp.prefs.isAlarmEnabled = isEnabled
        if (enabled) {
            set(context, alarmManager)
        } else {
            cancel(context, alarmManager)
        }
    }

    fun set(context: Context, alarmManager: AlarmManager) {
        // Nothing is scheduled while disabled, because getNext then returns null.
        val next = getNext() ?: return
        setAlarm(context, alarmManager, next)
    }

    private fun setAlarm(context: Context, alarmManager: AlarmManager, time: Calendar) {
        // The indexed assignment calls AlarmManager.set with RTC, which fires by wall-clock time
        // but does not wake a sleeping device.
        alarmManager[AlarmManager.RTC, time.timeInMillis] = getIntent(context)
    }

    fun cancel(context: Context, alarmManager: AlarmManager) {
        alarmManager.cancel(getIntent(context))
    }

    private fun getIntent(context: Context): PendingIntent {
        // set and cancel both build this with request code ALARM_PENDING_INTENT_RC and an explicit
        // AlarmReceiver intent. FLAG_CANCEL_CURRENT discards any existing matching PendingIntent
        // before the new one is created.
        return PendingIntent.getBroadcast(context, ALARM_PENDING_INTENT_RC, Intent(context,
            AlarmReceiver::class.java), PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun isOutsideTimeWindow(
        startHour: Int,
        startMinute: Int,
        endHour: Int,
        endMinute: Int,
        nextHour: Int,
        nextMinute: Int
    ): Boolean {
        return nextHour == startHour && nextMinute < startMinute
                || nextHour == endHour && nextMinute > endMinute
                || nextHour > endHour
                || nextHour < startHour
    }
}

const val ALARM_PENDING_INTENT_RC = 131

const val ALARM_CLOCK_INFO_PENDING_INTENT_RC = 132
