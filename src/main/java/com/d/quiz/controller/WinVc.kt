/*
 * Sets click handlers on three buttons inside the container view, each of which plays clickSound
 * first; bOk also resets the current quiz's progress and calls onBackPressed on the activity.
 */
package com.d.quiz.controller

import android.view.View
import com.d.quiz.R
import com.d.quiz.activity.MainActivity
import com.d.quiz.util.clickSound
import com.d.quiz.util.moreApps
import com.d.quiz.util.openAppInGp

class WinVc(mainActivity: MainActivity, container: View) : BaseVc(mainActivity, container) {
    override fun setup() {
        super.setup()

        container.findViewById<View>(R.id.bRate).setOnClickListener {
            clickSound()
            openAppInGp(mainActivity, mainActivity.packageName)
        }

        container.findViewById<View>(R.id.bMoreApps).setOnClickListener {
            clickSound()
            moreApps(mainActivity)
        }

        container.findViewById<View>(R.id.bOk).setOnClickListener {
            clickSound()
            // resetProgress runs before onBackPressed, so the back navigation happens only after
            // currentQuiz's progress is cleared.
            mainActivity.currentQuiz.resetProgress()
            mainActivity.onBackPressed()
        }
    }

    fun show() {
        showOnTop(true)
    }
}
