/*
 * Measures this ConstraintLayout to the largest box with width-to-height ratio RATIO that fits the
 * given size, then measures its children within that exact box.
 */
package com.d.quiz.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class SixImagesContainer : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle)


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        val maxHeight = View.MeasureSpec.getSize(heightMeasureSpec)

        val heightFromWidth = (maxWidth / RATIO).toInt()
        val parentW: Int
        val parentH: Int

        // With 600 by 1000 available, height from width is 909, which fits, so the box is 909 high
        // and 599 wide after rounding down.
        if (heightFromWidth < maxHeight) {
            parentH = heightFromWidth
            parentW = (heightFromWidth * RATIO).toInt()
        } else {
            // In the width-bound case, the cap stops rounding from exceeding the available width.
            parentW = (maxHeight * RATIO).toInt().coerceAtMost(maxWidth)
            parentH = maxHeight
        }

        val widthSpec = MeasureSpec.makeMeasureSpec(parentW, MeasureSpec.EXACTLY)
        val heightSpec = MeasureSpec.makeMeasureSpec(parentH, MeasureSpec.EXACTLY)

        super.onMeasure(widthSpec, heightSpec)
    }

    companion object {
        /**
         * width to height ratio of the container
         */
        private const val RATIO = 0.6594005f
    }
}
