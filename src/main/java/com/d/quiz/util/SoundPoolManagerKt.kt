@file:JvmName("SoundPoolManagerKt")

package com.d.quiz.util

import com.d.quiz.app.BaseApp

/**
 * Shortcuts to the app-wide manager; each does nothing while sounds are off or still loading.
 */
fun clickSound() = BaseApp.app.sounds.playSound(Sounds.Click)

fun correctSound() = BaseApp.app.sounds.playSound(Sounds.Correct)

fun incorrectSound() = BaseApp.app.sounds.playSound(Sounds.Incorrect)

fun winSound() = BaseApp.app.sounds.playSound(Sounds.Win)

fun loseSound() = BaseApp.app.sounds.playSound(Sounds.Lose)

fun bonusSound() = BaseApp.app.sounds.playSound(Sounds.Bonus)

fun pauseSounds() = BaseApp.app.sounds.onPause()

fun resumeSounds() = BaseApp.app.sounds.onResume()
