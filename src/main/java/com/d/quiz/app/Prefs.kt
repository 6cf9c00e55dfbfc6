/*
 * Wraps one private SharedPreferences file that holds settings, purchase flags, records, lives,
 * hints, alarm settings and guess progress. Typed private get/put helpers sit under every public
 * property; each put opens its own editor and calls apply(), so the new value is readable at once
 * while the disk write runs in the background. Guess progress is kept twice: a per-item flag
 * shared by all quiz types, and per-type comma-separated id lists loaded into in-memory sets at
 * construction. getQuizItems draws on those sets.
 */
package com.d.quiz.app

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.d.quiz.data.quizItems
import java.util.Calendar

class Prefs(context: Context) {
    /**
     * Opened once per instance in private mode. Every helper below reads and writes this file, and
     * listeners added through registerListener hear about its changes.
     */
    val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE)

    private fun putBoolean(key: String, bool: Boolean) {
        prefs.edit().putBoolean(key, bool).apply()
    }

    private fun getBoolean(key: String, defValue: Boolean = false): Boolean {
        return prefs.getBoolean(key, defValue)
    }

    private fun putLong(key: String, longVal: Long) {
        prefs.edit().putLong(key, longVal).apply()
    }

    private fun getLong(key: String, defValue: Long = 0): Long {
        return prefs.getLong(key, defValue)
    }

    private fun putFloat(key: String, value: Float) {
        prefs.edit().putFloat(key, value).apply()
    }

    private fun getFloat(key: String, defValue: Float = 0.0f): Float {
        return prefs.getFloat(key, defValue)
    }

    private fun getInt(key: String, defValue: Int = 0): Int {
        return prefs.getInt(key, defValue)
    }

    private fun putInt(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    private fun getString(key: String, defValue: String = ""): String {
        // SharedPreferences.getString returns a nullable value, so null is mapped to an empty
        // string to keep the result non-null.
        return prefs.getString(key, defValue) ?: ""
    }

    private fun putString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }


    var isFirstLaunch
        get() = getBoolean(KEY_IS_FIRST_LAUNCH)
        set(value) = putBoolean(KEY_IS_FIRST_LAUNCH, value)

    /**
     * Read fresh on each access, so a later setIsBought("no_ads") is seen at once.
     */
    val areAdsOff get() = isBought("no_ads")

    val areInfiniteLivesBought get() = isBought("infinite_lives")

    /**
     * Counts as given (true) until a value has been stored.
     */
    var adsConsentGiven
        get() = getBoolean(KEY_ADS_CONSENTED, true)
        set(value) = putBoolean(KEY_ADS_CONSENTED, value)

    /**
     * The permission string is appended to the key prefix, so each permission gets its own flag.
     */
    fun setIsPermissionDeniedForever(permission: String, value: Boolean) {
        putBoolean(KEY_NEVER_SHOW_AGAIN + permission, value)
    }

    fun isPermissionDeniedForever(permission: String): Boolean {
        return getBoolean(KEY_NEVER_SHOW_AGAIN + permission, false)
    }

    var areSoundsOn
        get() = getBoolean(ARE_SOUNDS_ON, true)
        set(value) = putBoolean(ARE_SOUNDS_ON, value)

    //Record

    private fun getRecordKey(quizType: QuizType) = RECORD_FOR_QUIZ_TYPE + quizType.name

    fun getRecord(quizType: QuizType): Int {
        return getInt(getRecordKey(quizType), 0)
    }

    /**
     * Stores only a higher score: with 12 stored, setRecord(type, 9) writes nothing and
     * setRecord(type, 15) stores 15. Lowering a record needs a direct write, as resetProgress
     * does.
     */
    fun setRecord(quizType: QuizType, record: Int) {
        val currentRecord = getRecord(quizType)
        if (currentRecord < record) {
            putInt(getRecordKey(quizType), record)
        }
    }

    //Guesses

    private val guessedWordsIds = parseIds(KEY_WORDS_GUESSED_LIST).toMutableSet()
    /**
     * These sets are filled from storage while the object is built, which works because prefs is
     * declared above them. They are the in-memory copy that setIsGuessed, resetGuessed,
     * getGuessedIds and getProgress use.
     */
    private val guessedFourImagesIds = parseIds(KEY_FOUR_IMAGES_GUESSED_LIST).toMutableSet()
    private val guessedTimerIds = parseIds(KEY_TIMED_GUESSED_LIST).toMutableSet()
    private val guessedSixImagesIds = parseIds(KEY_SIX_IMAGES_GUESSED_LIST).toMutableSet()
    private val guessedTestIds = parseIds(KEY_TEST_GUESSED_LIST).toMutableSet()


    // Reads a comma-separated list of ids stored under the given key
    private fun parseIds(key: String) =
        getString(key).let {
            // An absent or empty string gives an empty set, because splitting "" yields one empty
            // token that toInt cannot parse.
            if (it.isEmpty()) {
                mutableSetOf<Int>()
            } else {
                // Example: "3,7,12" becomes {3, 7, 12}, and a repeated id collapses into one
                // entry.
                it.split(SEPARATOR).map { id -> id.toInt() }.toMutableSet()
            }
        }

    /**
     * One key per item id, shared by every quiz type.
     */
    private fun getGuessedKey(id: Int) = KEY_GUESSED_ID + id

    fun isGuessed(id: Int): Boolean {
        return getBoolean(getGuessedKey(id), false)
    }

    /**
     * Writes only the per-item flag and leaves the per-type lists untouched.
     */
    private fun setIsGuessed(id: Int, isGuessed: Boolean = true) {
        putBoolean(getGuessedKey(id), isGuessed)
    }

    /**
     * Sets the per-item flag first, then adds the id to the type's set and rewrites that list. The
     * contains check skips the write when the id is already present. The isGuessed argument
     * reaches only the flag, so the id is added to the list even when it is false.
     */
    fun setIsGuessed(id: Int, quizType: QuizType, isGuessed: Boolean = true) {
        setIsGuessed(id, isGuessed)

        when (quizType) {
            QuizType.FourWords -> {
                if (!guessedWordsIds.contains(id)) {
                    guessedWordsIds.add(id)
                    saveSet(guessedWordsIds, KEY_WORDS_GUESSED_LIST)
                }
            }

            QuizType.FourImages -> {
                if (!guessedFourImagesIds.contains(id)) {
                    guessedFourImagesIds.add(id)
                    saveSet(guessedFourImagesIds, KEY_FOUR_IMAGES_GUESSED_LIST)
                }
            }

            QuizType.TimeChallenge -> {
                if (!guessedTimerIds.contains(id)) {
                    guessedTimerIds.add(id)
                    saveSet(guessedTimerIds, KEY_TIMED_GUESSED_LIST)
                }
            }

            // None has no list, so only the per-item flag changes.
            QuizType.None -> {}
            QuizType.SixImages -> {
                if (!guessedSixImagesIds.contains(id)) {
                    guessedSixImagesIds.add(id)
                    saveSet(guessedSixImagesIds, KEY_SIX_IMAGES_GUESSED_LIST)
                }
            }

            QuizType.Test -> {
                if (!guessedTestIds.contains(id)) {
                    guessedTestIds.add(id)
                    saveSet(guessedTestIds, KEY_TEST_GUESSED_LIST)
                }
            }
        }
    }

    /**
     * Writes the set in the format parseIds reads back: {3, 7} is stored as "3,7", and an empty
     * set as "".
     */
    private fun saveSet(set: Set<Int>, key: String) {
        return putString(key, set.joinToString(SEPARATOR) { it.toString() })
    }

    /**
     * Clears the type's in-memory set and persists the empty list. The per-item flags that
     * isGuessed reads are left as they are.
     */
    fun resetGuessed(quizType: QuizType) {
        when (quizType) {
            QuizType.FourWords -> {
                guessedWordsIds.clear()
                saveSet(guessedWordsIds, KEY_WORDS_GUESSED_LIST)
            }

            QuizType.FourImages -> {
                guessedFourImagesIds.clear()
                saveSet(guessedFourImagesIds, KEY_FOUR_IMAGES_GUESSED_LIST)
            }

            QuizType.TimeChallenge -> {
                guessedTimerIds.clear()
                saveSet(guessedTimerIds, KEY_TIMED_GUESSED_LIST)
            }

            QuizType.None -> {}
            QuizType.SixImages -> {
                guessedSixImagesIds.clear()
                saveSet(guessedSixImagesIds, KEY_SIX_IMAGES_GUESSED_LIST)
            }

            QuizType.Test -> {
                guessedTestIds.clear()
                saveSet(guessedTestIds, KEY_TEST_GUESSED_LIST)
            }
        }
    }

    /**
     * Returns the live set itself, so the caller sees later additions and clears.
     */
    fun getGuessedIds(quizType: QuizType): Set<Int> {
        return when(quizType) {
            QuizType.FourWords -> {
                guessedWordsIds
            }
            QuizType.FourImages -> {
                guessedFourImagesIds
            }
            QuizType.TimeChallenge -> {
                guessedTimerIds
            }
            QuizType.None -> {
                emptySet()
            }
            QuizType.SixImages -> {
                guessedSixImagesIds
            }
            QuizType.Test -> {
                guessedTestIds
            }
        }
    }

    /**
     * Builds a new shuffled list of the items whose ids are not in the type's guessed set.
     */
    fun getQuizItems(quizType: QuizType): MutableList<QuizItem> {
        var guessedIds = getGuessedIds(quizType)

        // Start over once every item has been guessed
        if (guessedIds.size == quizItems.size) {
            // Example: with 40 items and all 40 ids guessed, the set is cleared and all 40 items
            // come back. With 39 guessed, only the one remaining item is returned.
            resetGuessed(quizType)
            guessedIds = getGuessedIds(quizType)
        }

        val items = ArrayList<QuizItem>()
        quizItems.forEach {
            if (it.id !in guessedIds) {
                items.add(it)
            }
        }
        // Shuffling gives a new random order on each call.
        items.shuffle()
        return items
    }

    //Lives

    private fun getLivesKey(quizType: QuizType) = LIVES_FOR_QUIZ_TYPE + quizType.name

    fun getLives(quizType: QuizType): Int {
        return getInt(getLivesKey(quizType), 0)
    }

    fun setLives(quizType: QuizType, lives: Int) {
        putInt(getLivesKey(quizType), lives)
    }

    // Hints

    var hintsCount
        get() = getInt(KEY_HINTS_COUNT, INITIAL_HINT_POINTS)
        set(value) = putInt(KEY_HINTS_COUNT, value)

    /**
     * SharedPreferences holds registered listeners only weakly, so the caller must keep its own
     * reference for callbacks to keep arriving.
     */
    fun registerListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    fun unregisterListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Each type's record is zeroed with a direct putInt, because setRecord never lowers a value.
     * Guessed lists and lives are then cleared, and finally every item's per-item flag. Hints,
     * purchases, consent and alarm settings are kept.
     */
    fun resetProgress() {
        for (type in QuizType.values()) {
            putInt(getRecordKey(type), 0)
            resetGuessed(type)
            setLives(type, 0)
        }
        for (item in quizItems) {
            setIsGuessed(item.id, false)
            // Reads QuizApp.app, so this needs the application object to exist already.
            Log.d(TAG, "set ${QuizApp.app.getString(item.nameResId)} to false, result is ${isGuessed(item.id)}")
        }
    }

    /**
     * Progress is the number of ids in the type's guessed set, and None always counts 0.
     */
    fun getProgress(quizType: QuizType): Int {
        return when(quizType) {
            QuizType.FourWords -> {
                guessedWordsIds.size
            }
            QuizType.FourImages -> {
                guessedFourImagesIds.size
            }
            QuizType.TimeChallenge -> {
                guessedTimerIds.size
            }
            QuizType.None -> {
                0
            }
            QuizType.SixImages -> {
                guessedSixImagesIds.size
            }
            QuizType.Test -> {
                guessedTestIds.size
            }
        }
    }
    
    // Notifications

    var alarmTime
        get() = getLong(ALARM_TIME, Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, NOTIFICATIONS_DEFAULT_HOUR)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis)
        set(value) = putLong(ALARM_TIME, value)

    var isAlarmEnabled
        get() = getBoolean(ALARM_ENABLED, true)
        set(value) = putBoolean(ALARM_ENABLED, value)

    /**
     * Removes the time, the enabled flag and the day keys alarm_forDay_0 through alarm_forDay_6 in
     * a single editor, so all of them are written in one batch. Afterwards the getters return
     * their defaults again.
     */
    fun removeAlarm() {
        prefs.edit().apply {
            remove(ALARM_TIME)
            remove(ALARM_ENABLED)
            for (i in 0..6) {
                remove("alarm_forDay_$i")
            }
        }.apply()
    }

    //IAP

    fun isBought(productId: String): Boolean {
        // The product id is used as the key itself, so it shares one namespace with every other
        // key in this file.
        return getBoolean(productId, false)
    }

    fun setIsBought(productId: String, isBought: Boolean = true) {
        putBoolean(productId, isBought)
    }


    companion object {
        private const val KEY_IS_FIRST_LAUNCH = "KEY_IS_FIRST_LAUNCH"

        private const val KEY_WORDS_GUESSED_LIST = "words_guessed_list"
        private const val KEY_FOUR_IMAGES_GUESSED_LIST = "four_images_guessed_list"
        private const val KEY_TIMED_GUESSED_LIST = "timed_guessed_list"
        private const val KEY_SIX_IMAGES_GUESSED_LIST = "six_images_guessed_list"
        private const val KEY_6_IMAGES_ITEMS = "six_images_items"
        private const val KEY_TEST_GUESSED_LIST = "test_guessed_list"
        private const val KEY_ADS_CONSENTED = "ads_consent_given"

        private const val KEY_NOTIFICATIONS_ON = "KEY_NOTIFICATIONS_ON"
        private const val KEY_NOTIFICATIONS_HOUR = "KEY_NOTIFICATIONS_HOUR"
        private const val KEY_NOTIFICATIONS_MINUTE = "KEY_NOTIFICATIONS_MINUTE"

        /**
         * Used by the alarmTime getter when nothing is stored. The default is today at
         * 10:00:00.000 local time, computed again on each read, so it moves forward each day until
         * a value is saved.
         */
        const val NOTIFICATIONS_DEFAULT_HOUR = 10

        private const val KEY_HINTS_COUNT = "hints_count"

        private const val KEY_NEVER_SHOW_AGAIN = "never_show_again_"

        /**
         * parseIds and saveSet must both use this separator for stored lists to read back.
         */
        private const val SEPARATOR = ","
        private const val PREFS_FILENAME = "shared_prefs"

        private const val ALARM_TIME = "ALARM_TIME_"
        private const val ALARM_ENABLED = "ALARM_ENABLED_"

        private const val KEY_GUESSED_ID = "KEY_GUESSED_ID"
        private const val RESULT_FOR_QUIZ_TYPE = "result_"
        private const val RECORD_FOR_QUIZ_TYPE = "record_"
        private const val LIVES_FOR_QUIZ_TYPE = "lives_"
        private const val PROGRESS_FOR_QUIZ_TYPE = "progress_"

        private const val ARE_ADS_OFF = "ads_off"
        private const val ARE_INFINITE_LIVES_BOUGHT = "infinite_lives_on"
        private const val ARE_SOUNDS_ON = "sounds_on"
    }
}
