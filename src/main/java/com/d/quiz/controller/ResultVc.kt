/*
 * End-of-run screen for mainActivity.currentQuiz. show() puts it on top and shows the run's
 * progress and record. Its bonus line is chosen by quiz type: TimeChallenge shows a timer with
 * MAX_SECONDS, and other quizzes show hearts with a plain plus. Start over resets the quiz's
 * progress and restarts it, continue opens the rewarded offer matching that bonus, and exit
 * behaves like the back button.
 */
package com.d.quiz.controller

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.d.quiz.R
import com.d.quiz.activity.MainActivity
import com.d.quiz.app.MAX_SECONDS
import com.d.quiz.app.QuizType
import com.d.quiz.app.RewardedType
import com.d.quiz.util.clickSound

class ResultVc(mainActivity: MainActivity, container: View) : BaseVc(mainActivity, container) {

    override fun setup() {
        super.setup()

        container.findViewById<View>(R.id.bStartOver).setOnClickListener {
            clickSound()
            mainActivity.currentQuiz.resetProgress()
            mainActivity.restartQuiz()
        }
        container.findViewById<View>(R.id.bContinue).setOnClickListener {
            clickSound()
            // The offer matches the bonus shown by show(): seconds for TimeChallenge, lives
            // otherwise.
            if (mainActivity.currentQuiz == QuizType.TimeChallenge) {
                mainActivity.showOfferDialog(RewardedType.Seconds)
            } else {
                mainActivity.showOfferDialog(RewardedType.Lives)
            }
        }
        container.findViewById<View>(R.id.bExit).setOnClickListener {
            clickSound()
            mainActivity.onBackPressed()
        }
    }

    fun show() {
        super.showOnTop(true)

        if (mainActivity.currentQuiz == QuizType.TimeChallenge) {
            container.findViewById<ImageView>(R.id.ivPlusIcon).setImageResource(R.drawable.timer)
            container.findViewById<TextView>(R.id.tvPlus).text = mainActivity.getString(R.string.plus, MAX_SECONDS)
        } else {
            container.findViewById<ImageView>(R.id.ivPlusIcon).setImageResource(R.drawable.hearts)
            container.findViewById<TextView>(R.id.tvPlus).text = "+"
        }

        // Both lines take their numbers from the current quiz type's stored progress and record.
        container.findViewById<TextView>(R.id.tvResult).text = mainActivity.getString(R.string.your_result_d, mainActivity.currentQuiz.progress)
        container.findViewById<TextView>(R.id.tvRecord).text = mainActivity.getString(R.string.your_record_d, mainActivity.currentQuiz.record)
    }
}
