package com.d.quiz.app

import com.d.quiz.R
import com.d.quiz.data.quizItems

/**
 * The quizzes, in the order the quizzes list shows them. None must stay last: the list shows every
 * value but the last, and a row position is mapped back with values()[position].
 *
 * Record, progress and lives are not held here: each getter and setter reads or writes this
 * type's values in BaseApp.prefs, so they must not be used before BaseApp has set prefs.
 */
enum class QuizType(val coverResId: Int, val titleResId: Int) {
    FourWords(R.drawable.cover_four_words, R.string.quiz_four_words),
    FourImages(R.drawable.cover_four_images, R.string.quiz_four_images),
    TimeChallenge(R.drawable.cover_time_challenge, R.string.quiz_time_challenge),
    SixImages(R.drawable.cover_six_images, R.string.quiz_six_images),
    Test(R.drawable.cover_test, R.string.quiz_test),
    None(0, 0);

    /**
     * Prefs keeps the higher of the stored record and a value set here.
     */
    var record: Int
        get() = BaseApp.prefs.getRecord(this)
        set(value) = BaseApp.prefs.setRecord(this, value)

    /**
     * Items guessed in the current round of this quiz.
     */
    val progress: Int
        get() = BaseApp.prefs.getProgress(this)

    /**
     * Lives left, or for TimeChallenge the seconds left.
     */
    var lives: Int
        get() = BaseApp.prefs.getLives(this)
        set(value) = BaseApp.prefs.setLives(this, value)

    /**
     * True once the record has reached the number of quiz items. It reads the record, not the
     * progress, so it stays true after resetProgress(). Always false for None.
     */
    val isCompleted: Boolean
        get() = this != None && record >= quizItems.size

    /**
     * Clears this type's guessed list, so the next round starts from zero. The record is kept.
     */
    fun resetProgress() {
        BaseApp.prefs.resetGuessed(this)
    }
}

/**
 * True when every quiz type except None is completed. A quiz finished just now counts only once
 * its record has been saved.
 */
fun allQuizzesCompleted(): Boolean {
    return QuizType.values().filter { it != QuizType.None }.all { it.isCompleted }
}
