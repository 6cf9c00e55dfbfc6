/*
 * Shows progress by resizing the width of a child view with id progressView inside this
 * FrameLayout.
 */
package com.d.quiz.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.d.quiz.R

class QuizProgressView : FrameLayout {

    private lateinit var progressV: View

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle)

    override fun onFinishInflate() {
        super.onFinishInflate()

        progressV = findViewById(R.id.progressView)
    }

    fun setProgress(progress: Int, max: Int) {
        val progressParams = progressV.layoutParams

        // The child gets the same share of this view's width, e.g. progress 50 of max 100 in a 400
        // px view gives 200 px, so this view must already be laid out.
        progressParams.width = (width * progress.toFloat() / max).toInt()
        progressV.layoutParams = progressParams
    }
}
