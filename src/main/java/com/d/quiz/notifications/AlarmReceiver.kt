/*
 * Handles the reminder broadcast. It first re-arms the shared alarm for the next day, then posts a
 * notification that opens MainActivity when tapped. On Android 8.0 and later the notification goes
 * to the reminders channel, which is created on each delivery; older versions rely on the
 * builder's priority and defaults instead.
 */
package com.d.quiz.notifications

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.res.ResourcesCompat
import com.d.quiz.R
import com.d.quiz.activity.MainActivity
import com.d.quiz.app.BaseApp

class AlarmReceiver : BroadcastReceiver() {
    companion object {
        private const val CHANNEL_ID = "reminders"
    }
    /**
     * Runs when the alarm fires. Because getNext looks ten seconds ahead, re-arming during a 09:30
     * delivery schedules the next day's 09:30 rather than the same minute.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // Schedule the next reminder, then show this one
        BaseApp.notifAlarmManager.alarm.set(context, context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val title = context.getString(R.string.notification_title)
        val content = context.getString(R.string.notification_content)

        // Creating a channel whose ID already exists does not change its importance; only name and
        // description updates take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(CHANNEL_ID, context.getString(R.string.channel_name), importance)
            channel.description = context.getString(R.string.channel_description)
            channel.enableLights(true)
            channel.lightColor = Color.BLUE
            notificationManager.createNotificationChannel(channel)
        }

        // Prepare a notification with vibration, sound and lights
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setDefaults(Notification.DEFAULT_ALL)
            .setContentTitle(title)
            .setPriority(Notification.PRIORITY_MAX)
            .setContentText(content)
            .setAutoCancel(true)
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(R.drawable.ic_notification)
        builder.setLargeIcon((ResourcesCompat.getDrawable(context.resources, R.mipmap.ic_launcher, null) as BitmapDrawable).bitmap)

        val notificationIntent = Intent(context, MainActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity and clears the activities above
        // it, rather than stacking a new instance.
        notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP
        val contentIntent = PendingIntent.getActivity(context,
            2, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        builder.setContentIntent(contentIntent)

        val notification = builder.build()
        // The fixed id 1 makes each reminder replace the previous one if it is still showing.
        notificationManager.notify(1, notification)

    }
}
