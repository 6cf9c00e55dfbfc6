/*
 * Starts the app through the launcher and checks what the start sets going: the daily reminder
 * alarm and its notification, the consent form, the analytics activation and the app-open ad on
 * return. The checks read Robolectric shadows or the log. The consent test also reads
 * BaseApp.prefs, and the ad test writes a purchase into it.
 */
package com.d.quiz

import android.app.AlarmManager
import android.app.NotificationManager
import com.d.quiz.activity.MainActivity
import com.d.quiz.app.BaseApp
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.util.Calendar

/** What the app's start sets going. */
@RunWith(RobolectricTestRunner::class)
class StartServicesTest {
    @Test
    fun reminderIsSetForTenAndPostsTheNotification() {
        val main = startApp()
        val alarms = shadowOf(main.getSystemService(AlarmManager::class.java))
        // Holds for any hour the test runs at: the trigger must fall at 10:00 and lie in the
        // future, so after 10:00 it is tomorrow.
        fun assertAtTenAhead(ms: Long) {
            val at = Calendar.getInstance().apply { timeInMillis = ms }
            assertEquals(listOf(10, 0), listOf(at[Calendar.HOUR_OF_DAY], at[Calendar.MINUTE]))
            assertTrue(ms > System.currentTimeMillis())
        }
        // single fails unless exactly one alarm is scheduled.
        val alarm = alarms.scheduledAlarms.single()
        assertAtTenAhead(alarm.triggerAtTime)

        alarms.fireAlarm(alarm)
        idle()
        // Firing the alarm posts exactly one notification whose tap opens MainActivity, and leaves
        // one alarm, again at the next 10:00.
        val notification = shadowOf(main.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)
        assertAtTenAhead(alarms.scheduledAlarms.single().triggerAtTime)
    }

    @Test
    fun requiredConsentShowsTheFormAndStoresNoConsent() {
        // The stand-in's state is process-wide: start from a user never asked.
        val consent = UserMessagingPlatform.getConsentInformation(null)
        // The field is private, so reflection writes it before the app starts and asks for
        // consent.
        ConsentInformation::class.java.getDeclaredField("status").apply { isAccessible = true }.setInt(consent, 0)
        startApp()
        idle()
        // Showing the stand-in's form is what makes its status OBTAINED.
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, consent.consentStatus)
        // The form was shown, yet the app's prefs still record no ads consent.
        assertFalse(BaseApp.prefs.adsConsentGiven)
    }

    @Test
    fun startActivatesMetrica() {
        startApp()
        // The two calls come in this order, and no other message appears under that tag.
        assertEquals(listOf("activate", "enableActivityAutoTracking"),
            ShadowLog.getLogsForTag("YandexMetrica").map { it.msg })
    }

    @Test
    fun appOpenAdShowsOnReturnUnlessAdsAreOff() {
        val main = launchApp()
        idle()
        // Clears the log, sends the activity to the background for a second and brings it back,
        // then looks for the ad's shown callback in the log.
        fun shownOnReturn(): Boolean {
            ShadowLog.clear()
            main.pause().stop()
            idle(1000)
            main.restart().resume()
            idle()
            return ShadowLog.getLogsForTag("blabl").any { it.msg == "onAdShowedFullScreenContent" }
        }
        assertTrue(shownOnReturn())
        BaseApp.prefs.setIsBought("no_ads")
        // Once the no_ads purchase is recorded, the same return shows no ad.
        assertFalse(shownOnReturn())
    }
}
