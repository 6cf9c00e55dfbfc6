/*
 * Sets up app-wide services when the process starts. Yandex Metrica analytics is activated in
 * every process. Ads, preferences, sounds, a daily notification alarm, consent handling and a
 * billing observer are set up only in the process whose name equals the package name. The
 * companion's lateinit fields are assigned only in that process, so reading them in any other
 * process throws UninitializedPropertyAccessException.
 */
package com.d.quiz.app

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.impl.background.greedy.GreedyScheduler
import com.d.quiz.R
import com.d.quiz.ads.ConsentManager
import com.d.quiz.billing.BillingClientLifecycle
import com.d.quiz.notifications.NotifAlarmManager
import com.d.quiz.util.SoundPoolManager
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig

abstract class BaseApp : Application() {

    companion object {
        lateinit var app: BaseApp
        lateinit var prefs: Prefs
        lateinit var notifAlarmManager: NotifAlarmManager

        lateinit var consentManager: ConsentManager
    }

    lateinit var sounds: SoundPoolManager

    /**
     * Calls getInstance on every access rather than caching the result in a field.
     */
    val billingClientLifecycle: BillingClientLifecycle
        get() = BillingClientLifecycle.getInstance(this)

    override fun onCreate() {
        super.onCreate()

        val config = YandexMetricaConfig.newConfigBuilder(getString(R.string.yandex_metrika_api_key)).build()
        YandexMetrica.activate(applicationContext, config)
        YandexMetrica.enableActivityAutoTracking(this)

        // Secondary processes stop here, leaving ads, prefs, sounds, the alarm and billing unset
        // there.
        if (!isMainProcess()) return

        initAds(this)

        app = this
        prefs = Prefs(this)
        sounds = SoundPoolManager(this)
        notifAlarmManager = NotifAlarmManager()

        // The alarm time must be set before setAlarm; it uses the default hour from Prefs and
        // minute 0.
        notifAlarmManager.setAlarmTime(Prefs.NOTIFICATIONS_DEFAULT_HOUR, 0)
        notifAlarmManager.setAlarm()

        consentManager = ConsentManager()

        // Billing
        ProcessLifecycleOwner.get().lifecycle.addObserver(billingClientLifecycle)
    }

    private fun isMainProcess(): Boolean {
        // A null process name never equals the package name, so it counts as not the main process.
        return packageName == retrieveProcessName()
    }

    private fun retrieveProcessName(): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }
        try {
            // Passing false to Class.forName loads ActivityThread without initializing it; any
            // failure in this reflection is swallowed by the catch below.
            val getProcessName = Class.forName("android.app.ActivityThread",
                false, GreedyScheduler::class.java.classLoader)
                .getDeclaredMethod("currentProcessName")
            getProcessName.isAccessible = true
            val processName = getProcessName.invoke(null)
            if (processName is String) return processName
        } catch (ignored: Throwable) {
        }

        // Fallback: use ActivityManager to retrieve process name
        val pid = Process.myPid()
        // Returns null when the service is missing, the list is null or empty, or no entry matches
        // this pid.
        val am = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
        val processes = am.runningAppProcesses
        if (processes == null || processes.isEmpty()) return null
        for (process in processes)
            if (process.pid == pid) return process.processName
        return null
    }
}
