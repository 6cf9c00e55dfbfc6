/*
 * Base activity for screens whose layout holds a FrameLayout with id adBanner; subclasses call
 * hideBanner or toggleBanner to switch it between GONE and VISIBLE.
 */
package com.d.quiz.ads

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.d.quiz.R

abstract class BannerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }

    fun hideBanner() {
        findViewById<FrameLayout>(R.id.adBanner).visibility = View.GONE
    }

    fun toggleBanner() {
        // Any state other than VISIBLE, INVISIBLE included, becomes VISIBLE.
        if (findViewById<FrameLayout>(R.id.adBanner).visibility == View.VISIBLE) {
            findViewById<FrameLayout>(R.id.adBanner).visibility = View.GONE
        } else {
            findViewById<FrameLayout>(R.id.adBanner).visibility = View.VISIBLE
        }
    }
}
