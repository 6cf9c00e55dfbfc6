package com.d.quiz.app

import com.d.quiz.R

/**
 * What a rewarded ad grants, with the icon and quantity the offer dialog shows. Stored by name in
 * the dialog's arguments, so renaming a value breaks restoring a shown dialog.
 */
enum class RewardedType(val iconResId: Int, val quantity: Int) {
    None(0, 0),
    Lives(R.drawable.hearts, MAX_LIVES),
    Seconds(R.drawable.timer, MAX_SECONDS),
    Hints(R.drawable.hint_icon, HINTS_FOR_REWARDED),
    SkipQuiz(R.drawable.skip_icon, 1)
}
