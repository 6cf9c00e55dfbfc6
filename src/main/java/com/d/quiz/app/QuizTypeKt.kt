package com.d.quiz.app

/**
 * True when every quiz type except None is completed. A quiz finished just now counts only once
 * its record has been saved.
 */
fun allQuizzesCompleted(): Boolean {
    return QuizType.values().filter { it != QuizType.None }.all { it.isCompleted }
}
