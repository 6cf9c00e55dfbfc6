/*
 * Lists the raw sound resources, each carrying its SoundPool id and loaded flag.
 */
package com.d.quiz.util

import com.d.quiz.R

enum class Sounds(val rawId: Int) {

    Click(R.raw.click),
    Correct(R.raw.correct),
    Incorrect(R.raw.incorrect),
    Lose(R.raw.lose),
    Bonus(R.raw.bonus),
    Win(R.raw.win);

    var id: Int = 0
    var isLoaded = false
}
