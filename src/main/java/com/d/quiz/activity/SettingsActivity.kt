/*
 * Shows the settings list and runs the action that matches the tapped row. Those actions are more
 * apps, rate, remove ads, infinite lives and reset progress. The two purchases go through an
 * activity-scoped BillingViewModel. The list is refreshed in onResume with a flag read from the
 * launching intent. That refresh happens on first display and again every time the screen returns
 * to the foreground.
 */
package com.d.quiz.activity

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.d.quiz.R
import com.d.quiz.adapter.SettingsAdapter
import com.d.quiz.app.BaseApp
import com.d.quiz.app.EK_IS_FROM_GAME
import com.d.quiz.billing.BillingViewModel
import com.d.quiz.databinding.ActivitySettingsBinding
import com.d.quiz.util.clickSound
import com.d.quiz.util.moreApps
import com.d.quiz.util.openAppInGp

class SettingsActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySettingsBinding
    private lateinit var settingsAdapter: SettingsAdapter

    /**
     * Read once on first use; false when the intent has no such extra.
     */
    private val isFromGame by lazy { intent.getBooleanExtra(EK_IS_FROM_GAME, false) }
    /**
     * Scoped to this activity, so the same model instance survives configuration changes.
     */
    private val billingModel: BillingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        settingsAdapter = SettingsAdapter(this)
        binding.lvSettings.adapter = settingsAdapter
        binding.lvSettings.setOnItemClickListener { _, _, position, _ ->
            // The adapter item is the setting's numeric code
            val setting = settingsAdapter.getItem(position)
            // Codes matched by no branch do nothing, not even the click sound.
            when (setting) {
                SettingsAdapter.ITEM_MORE_APPS -> {
                    clickSound()
                    moreApps(this)
                }
                SettingsAdapter.ITEM_REMOVE_ADS -> {
                    clickSound()
                    billingModel.buyNoAds(this)
                }
                SettingsAdapter.ITEM_INFINITE_LIVES -> {
                    clickSound()
                    billingModel.buyLives(this)
                }
                SettingsAdapter.ITEM_RESET_PROGRESS -> {
                    clickSound()
                    // Runs right away with no confirmation step; the toast is the only feedback.
                    BaseApp.prefs.resetProgress()
                    Toast.makeText(this, getString(R.string.progress_reset), Toast.LENGTH_SHORT).show()
                }
                SettingsAdapter.ITEM_RATE -> {
                    clickSound()
                    openAppInGp(this, packageName)
                }
            }
        }

        binding.ibBack.setOnClickListener {
            clickSound()
            onBackPressed()
        }

    }

    /**
     * Runs after onCreate and on every return to the foreground, so the adapter can reflect state
     * changed while the screen was hidden.
     */
    override fun onResume() {
        super.onResume()
        settingsAdapter.refresh(isFromGame)
    }

}
