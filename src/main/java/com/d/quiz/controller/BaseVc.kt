/*
 * Base for screen controllers that each own one container view and move it in and out of sight.
 * setup must run first, because it records the container's resting y after layout. The show and
 * hide methods slide or fade relative to that position. Animated hides end with the view GONE,
 * while instant hides leave it INVISIBLE.
 */
package com.d.quiz.controller

import android.animation.Animator
import android.view.View
import com.d.quiz.activity.MainActivity

abstract class BaseVc(
    protected val mainActivity: MainActivity,
    protected val container: View
) {
    /**
     * Stays -1 until the post in setup runs, so any slide started before then targets y = -1.
     */
    private var initY = -1f


    fun showOnTop(animated:Boolean = true){
        if (animated) {
            container.y += container.height
            container.alpha = 1f
            container.visibility = View.VISIBLE
            // The view's animator keeps the last listener set. Clearing it stops a hide listener
            // left from earlier from setting GONE when this slide-in ends.
            container.animate().y(initY)
                .setListener(null)
        }
        else {
            container.visibility = View.VISIBLE
        }
    }

    fun showFromBelow(animated:Boolean = true){
        if (animated) {
            container.y = initY
            container.alpha = 0f
            container.visibility = View.VISIBLE
            container.animate().alpha(1f)
                .setListener(null)
        }
        else {
            container.visibility = View.VISIBLE
        }
    }


    fun hideFromTop(animated:Boolean = true){
        if (animated) {
            container.alpha = 1f
            container.animate().y(initY + container.height)
                .setListener(hideAnimatorListener)
        }
        else {
            container.visibility = View.INVISIBLE
        }
    }

    fun hideFromBelow(animated:Boolean = true){
        if (animated) {
            container.animate().alpha(0f)
                .setListener(hideAnimatorListener)
        }
        else {
            container.visibility = View.INVISIBLE
        }
    }

    private val hideAnimatorListener = object: Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            container.visibility = View.GONE
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {

        }
    }

    open fun setup() {
        container.post {
            initY = container.y
        }
    }

}
