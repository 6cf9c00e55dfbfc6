/*
 * Shows a one-button message dialog whose text comes from the arguments set by create. Tapping
 * Continue plays the click sound and dismisses the dialog, and every dismissal is reported through
 * the optional callback.
 */
package com.d.quiz.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.d.quiz.R
import com.d.quiz.util.clickSound

class InfoDialog : DialogFragment() {

    /**
     * Read once, on first use in onCreateView; a missing arguments bundle or key gives empty text.
     */
    private val description by lazy { arguments?.getString(KEY_DESCRIPTION) ?: "" }

    var callback: Callback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_info, container, false)
        // A transparent window background leaves only the layout's own drawing visible, instead of
        // the default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        view.findViewById<TextView>(R.id.tvDescription).text = description
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.bContinue).setOnClickListener {
            clickSound()
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on any dismissal, not just the Continue button. The callback is a plain field, so a
        // recreated fragment has none until the field is set again.
        callback?.onDismissed()
    }

    companion object {
        private const val KEY_DESCRIPTION = "description"

        fun create(description: String): InfoDialog {
            val dialog = InfoDialog()
            val bundle = Bundle().apply {
                putString(KEY_DESCRIPTION, description)
            }
            dialog.arguments = bundle
            return dialog
        }
    }

    interface Callback {
        fun onDismissed()
    }
}
