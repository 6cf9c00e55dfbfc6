package com.d.quiz.view

/**
 * Told about every scroll change of a ScrollViewExt, with the new and the old scroll position.
 */
interface ScrollViewListener {
    fun onScrollChanged(scrollView: ScrollViewExt?, x: Int, y: Int, oldx: Int, oldy: Int)
}
