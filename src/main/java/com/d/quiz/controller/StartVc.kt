/*
 * Title screen: the start button and the cover image both open the quizzes list. Only the start
 * button also asks for the notification permission.
 */
package com.d.quiz.controller

import android.view.View
import com.d.quiz.R
import com.d.quiz.activity.MainActivity
import com.d.quiz.app.Screen
import com.d.quiz.util.clickSound

class StartVc(mainActivity: MainActivity, container: View) : BaseVc(mainActivity, container) {

    override fun setup() {
        super.setup()
        container.findViewById<View>(R.id.bStart).setOnClickListener {
            clickSound()
            openQuizzesList()
            mainActivity.requestPostNotificationsPermission()
        }
        container.findViewById<View>(R.id.ivCover).setOnClickListener {
            clickSound()
            openQuizzesList()
        }
    }

    private fun openQuizzesList() {
        mainActivity.show(Screen.QuizzesList)
    }
}
