/*
 * Wraps one AlarmData with the application context from QuizApp.app and the system AlarmManager,
 * so callers can change the time or turn the reminder on and off without a Context. setAlarmTime
 * only saves the time; setAlarm must follow to reschedule.
 */
package com.d.quiz.notifications

import android.app.AlarmManager
import android.content.Context
import com.d.quiz.app.QuizApp

class NotifAlarmManager {

    val alarm = AlarmData()

    fun setAlarmTime(hour: Int, minute: Int) {
        alarm.setTime(hour, minute)
    }

    fun setAlarm() {
        alarm.setEnabled(
            QuizApp.app,
            QuizApp.app.getSystemService(Context.ALARM_SERVICE) as AlarmManager,
            true
        )
    }

    fun cancelAlarm() {
        alarm.setEnabled(
            QuizApp.app,
            QuizApp.app.getSystemService(Context.ALARM_SERVICE) as AlarmManager,
            false
        )
    }

    /**
     * Acts on the given instance, not on the alarm field.
     */
    fun removeAlarm(alarmData: AlarmData) {
        alarmData.onRemoved(QuizApp.app)
    }
}
