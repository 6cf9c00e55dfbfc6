/*
 * Controls the screen shown after the last page of a quiz. show slides it up and fills in the
 * current progress and record. Each button clears the current quiz's progress and plays a click,
 * then either restarts the quiz or goes back.
 */
package com.d.quiz.controller

import android.view.View
import android.widget.TextView
import com.d.quiz.R
import com.d.quiz.activity.MainActivity
import com.d.quiz.util.clickSound

class AllDoneVc(
    mainActivity: MainActivity,
    container: View,
) : BaseVc(mainActivity, container) {
    override fun setup() {
        super.setup()

        container.findViewById<View>(R.id.bStartOver).setOnClickListener {
            mainActivity.currentQuiz.resetProgress()
            clickSound()
            mainActivity.restartQuiz()
        }
        container.findViewById<View>(R.id.bOtherLevels).setOnClickListener {
            mainActivity.currentQuiz.resetProgress()
            clickSound()
            mainActivity.onBackPressed()
        }
    }

    fun show() {
        super.showOnTop(true)

        container.findViewById<TextView>(R.id.tvResult).text =
            mainActivity.getString(R.string.your_result_d, mainActivity.currentQuiz.progress)
        container.findViewById<TextView>(R.id.tvRecord).text =
            mainActivity.getString(R.string.your_record_d, mainActivity.currentQuiz.record)
    }
}
