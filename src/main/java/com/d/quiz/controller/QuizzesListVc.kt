/*
 * Lists the quizzes through QuizzesAdapter. Tapping a row starts the QuizType whose declaration
 * index equals the row position, and refreshList makes the list redraw.
 */
package com.d.quiz.controller

import android.view.View
import android.widget.ListView
import com.d.quiz.R
import com.d.quiz.activity.MainActivity
import com.d.quiz.adapter.QuizzesAdapter
import com.d.quiz.app.QuizType
import com.d.quiz.util.clickSound

class QuizzesListVc(mainActivity: MainActivity, container: View) :
    BaseVc(mainActivity, container) {

    private lateinit var quizzesAdapter: QuizzesAdapter

    override fun setup() {
        super.setup()

        quizzesAdapter = QuizzesAdapter(mainActivity)
        container.findViewById<ListView>(R.id.lvQuizzes).adapter = quizzesAdapter

        container.findViewById<ListView>(R.id.lvQuizzes).setOnItemClickListener { _, _, position, _ ->
            clickSound()
            // Row position is used as the enum index, so the adapter's row order must match
            // QuizType's declaration order.
            mainActivity.startQuiz(QuizType.values()[position])
        }
    }

    fun refreshList() {
        quizzesAdapter.notifyDataSetInvalidated()
    }
}
