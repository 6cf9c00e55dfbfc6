/*
 * Immutable quiz entry: an id plus resource ids for its image and texts.
 */
package com.d.quiz.app

data class QuizItem(
    val id: Int,
    val imgResId: Int,
    val nameResId: Int,
    val hintResId: Int,
    val descriptionResId: Int
)
