/*
 * Backs the settings list with a mutable list of setting codes, which refresh can shrink when
 * purchases or the caller's context make some entries irrelevant. getView picks an icon and label
 * for each code. Only the sound row shows a toggle button, whose click flips the stored sound
 * preference and redraws both icons through updateSoundImages.
 */
package com.d.quiz.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.d.quiz.R
import com.d.quiz.app.BaseApp
import com.d.quiz.util.clickSound

class SettingsAdapter(val activity: AppCompatActivity) : BaseAdapter() {

    /**
     * These codes are what items holds. After refresh removes entries, positions shift, so a
     * position maps to a code only through getItem.
     */
    companion object {
        const val ITEM_MORE_APPS = 0
        const val ITEM_REMOVE_ADS = 1
        const val ITEM_INFINITE_LIVES = 2
        const val ITEM_TOGGLE_SOUND = 3
        const val ITEM_RESET_PROGRESS = 4
        const val ITEM_RATE = 5
    }

    /**
     * Starts with all six codes in display order, and is mutable so refresh can remove entries.
     */
    private val items = mutableListOf(
        ITEM_MORE_APPS,
        ITEM_REMOVE_ADS,
        ITEM_INFINITE_LIVES,
        ITEM_TOGGLE_SOUND,
        ITEM_RESET_PROGRESS,
        ITEM_RATE
    )

    private val inflater by lazy {
        LayoutInflater.from(activity)
    }

    private class ViewHolder(var view: View) {
        val ivSetting: ImageView = view.findViewById(R.id.ivSetting)
        val tvSetting: TextView = view.findViewById(R.id.tvSetting)
        val ibToggleSound: ImageButton = view.findViewById(R.id.ibToggleSound)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ViewHolder

        if (convertView == null) {
            view = inflater.inflate(R.layout.item_setting, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }

        val setting = getItem(position)

        // Any recycled row may have been the sound row before, so the else branch hides the button
        // and clears its listener; without that, a reused row could show a toggle or react to
        // clicks.
        if (setting == ITEM_TOGGLE_SOUND) {
            with(holder.ibToggleSound) {
                visibility = View.VISIBLE
                updateSoundImages(holder.ivSetting, this)
                // Each bind of the sound row replaces the previous listener, so one click flips
                // the preference exactly once.
                setOnClickListener {
                    clickSound()
                    BaseApp.prefs.areSoundsOn = !BaseApp.prefs.areSoundsOn
                    updateSoundImages(holder.ivSetting, holder.ibToggleSound)
                }
            }
        } else {
            with(holder.ibToggleSound) {
                visibility = View.GONE
                setOnClickListener(null)
            }
        }

        when (setting) {
            ITEM_MORE_APPS -> {
                holder.ivSetting.setImageResource(R.drawable.other_games_icon)
                holder.tvSetting.setText(R.string.settings_other_apps)
            }
            ITEM_REMOVE_ADS -> {
                holder.ivSetting.setImageResource(R.drawable.noads_icon_blue)
                holder.tvSetting.setText(R.string.settings_remove_ads)
            }
            ITEM_INFINITE_LIVES -> {
                holder.ivSetting.setImageResource(R.drawable.infinite_icon_blue)
                holder.tvSetting.setText(R.string.settings_infinite_lives)
            }
            // The icon for this row was already set by updateSoundImages above, so only the label
            // is set here.
            ITEM_TOGGLE_SOUND -> {
                holder.tvSetting.setText(R.string.settings_sounds)
            }
            ITEM_RESET_PROGRESS -> {
                holder.ivSetting.setImageResource(R.drawable.noprogress_icon_blue)
                holder.tvSetting.setText(R.string.reset_progress)
            }
            ITEM_RATE -> {
                holder.ivSetting.setImageResource(R.drawable.rate_icon)
                holder.tvSetting.setText(R.string.settings_rate)
            }
        }
        return view
    }

    /**
     * Sets both the row icon and the button image from the current areSoundsOn value, so it has to
     * run after the preference is changed for the icons to match.
     */
    private fun updateSoundImages(soundImage: ImageView, button: ImageButton) {
        val prefs = BaseApp.prefs
        if (prefs.areSoundsOn) {
            soundImage.setImageResource(
                R.drawable.sound_icon_blue
            )
            button.setImageResource(
                R.drawable.on_blue
            )
        } else {
            soundImage.setImageResource(
                R.drawable.nosound_icon_blue
            )
            button.setImageResource(
                R.drawable.off_blue
            )
        }
    }

    override fun getItem(position: Int) = items[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getCount() = items.size

    /**
     * Removes entries that no longer apply and notifies the list only when something was actually
     * removed. For example, with ads off and a call from a game, the list becomes more apps,
     * infinite lives, sound and rate, and getCount drops from 6 to 4.
     */
    fun refresh(isFromGame: Boolean) {
        val prefs = BaseApp.prefs
        var refresh = false

        if (prefs.areAdsOff) {
            refresh = items.remove(ITEM_REMOVE_ADS)
        }

        if (prefs.areInfiniteLivesBought) {
            // remove is evaluated before the || so each removal still runs when refresh is already
            // true. It returns false for a code that is already gone, so repeated calls change
            // nothing.
            refresh = items.remove(ITEM_INFINITE_LIVES) || refresh
        }

        if (isFromGame) {
            refresh = items.remove(ITEM_RESET_PROGRESS) || refresh
        }

        if (refresh) {
            // Signals observers that the data set is invalid, so the list rebinds against the
            // shortened items.
            notifyDataSetInvalidated()
        }
    }
}
