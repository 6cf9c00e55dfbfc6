/*
 * Shows the list of quiz items and reacts to taps on them. A tap on an item that the stored
 * progress marks as guessed opens a dialog with that item's description. A tap on any other item
 * shows a short toast saying it is not guessed yet. The one toast reference is shared between taps
 * so that each tap replaces the previous toast instead of queuing behind it.
 */
package com.d.quiz.activity

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.d.quiz.R
import com.d.quiz.adapter.LibraryAdapter
import com.d.quiz.app.BaseApp
import com.d.quiz.data.quizItems
import com.d.quiz.databinding.ActivityLibraryBinding
import com.d.quiz.dialog.InfoDialog
import com.d.quiz.util.clickSound

class LibraryActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLibraryBinding
    private lateinit var libraryAdapter: LibraryAdapter
    private var toast: Toast? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLibraryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        libraryAdapter = LibraryAdapter(this)
        binding.lvLibrary.adapter = libraryAdapter
        binding.lvLibrary.setOnItemClickListener { _, _, position, _ ->
            clickSound()

            // The id comes from quizItems and the description from the adapter at the same
            // position, so both lists must keep the same order.
            val id = quizItems[position].id
            if (BaseApp.prefs.isGuessed(id)) {
                // Dismisses a pending "not guessed" toast so it does not stay over the dialog.
                toast?.cancel()
                val message = getString(libraryAdapter.getItem(position).descriptionResId)
                val dialog = InfoDialog.create(message)
                dialog.show(supportFragmentManager, "info")
            } else {
                toast?.cancel()
                // The new toast is kept so the next tap can cancel it.
                toast = Toast.makeText(this, getString(R.string.not_guessed_yet), Toast.LENGTH_SHORT)
                toast?.show()
            }

        }

        binding.ibBack.setOnClickListener {
            clickSound()
            onBackPressed()
        }

    }
}
