/*
 * Loads every Sounds entry into one SoundPool when constructed and plays a sound on request once
 * SoundPool has reported it loaded and the sounds preference is on. Load ids and loaded flags are
 * written into the enum entries themselves, so the enum is the state shared by loading, the
 * load-complete listener and playback. The top-level functions below route through the app-wide
 * instance held by BaseApp.
 */
package com.d.quiz.util

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import com.d.quiz.app.BaseApp

class SoundPoolManager(private val context: Context) : SoundPool.OnLoadCompleteListener {

    private lateinit var soundPool: SoundPool

    init {
        createSoundPool()
    }

    private fun createSoundPool() {
        soundPool = SoundPool.Builder()
                .setAudioAttributes(AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build())
                .build()

        soundPool.setOnLoadCompleteListener(this)

        loadSounds()
    }

    private fun loadSounds() {
        Sounds.values().forEach {
            // The id returned here is what onLoadComplete later matches against sampleId.
            it.id = soundPool.load(context, it.rawId, SOUND_PRIORITY)
        }
    }

    override fun onLoadComplete(soundPool: SoundPool, sampleId: Int, status: Int) {
        Sounds.values().forEach {
            // Stops at the first entry whose id matches sampleId.
            if (it.id == sampleId) {
                it.isLoaded = true

                return
            }
        }
    }

    fun playSound(sound: Sounds) {
        if (!BaseApp.prefs.areSoundsOn) {
            return
        } else if (sound.isLoaded) {
            playSound(sound.id)
        }
    }

    private fun playSound(soundId: Int) {
        // Plays once, at full volume on both channels and at normal rate.
        soundPool.play(soundId, DEFAULT_VOLUME, DEFAULT_VOLUME, STREAM_PRIORITY, LOOP_MODE, PLAYBACK_RATE)
    }

    fun onPause() {
    }

    fun onResume() {
    }

    companion object {
        // default params
        const val DEFAULT_VOLUME = 1.0f
        private const val LOOP_MODE = 0
        private const val PLAYBACK_RATE = 1.0f

        private const val LOAD_STATUS_SUCCESS = 0

        private const val MAX_NUM_STREAMS = 2
        private const val SOUND_PRIORITY = 1
        private const val STREAM_PRIORITY = 0
    }
}

fun clickSound() = BaseApp.app.sounds.playSound(Sounds.Click)

fun correctSound() = BaseApp.app.sounds.playSound(Sounds.Correct)

fun incorrectSound() = BaseApp.app.sounds.playSound(Sounds.Incorrect)

fun winSound() = BaseApp.app.sounds.playSound(Sounds.Win)

fun loseSound() = BaseApp.app.sounds.playSound(Sounds.Lose)

fun bonusSound() = BaseApp.app.sounds.playSound(Sounds.Bonus)

fun pauseSounds() = BaseApp.app.sounds.onPause()

fun resumeSounds() = BaseApp.app.sounds.onResume()
