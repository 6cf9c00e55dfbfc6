package com.d.quiz.app

/**
 * The screens MainActivity switches between. None means no screen is pending or shown.
 */
enum class Screen {
    Start,
    QuizzesList,
    QuizFourVariants,
    QuizSixImages,
    QuizTest,
    Result,
    AllDone,
    Win,
    None
}
