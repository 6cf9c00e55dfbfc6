/*
 * Offers the user a rewarded item, described by a RewardedType passed through arguments, and
 * reports Yes or No through an optional callback. create stores the enum name of the type in the
 * bundle. onCreateView turns that name back into the enum and fills the text, icon and quantity
 * views, and onViewCreated wires the two buttons.
 */
package com.d.quiz.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.d.quiz.R
import com.d.quiz.app.RewardedType
import com.d.quiz.util.clickSound

class RewardedOfferDialog : DialogFragment() {

    /**
     * A missing argument falls back to Lives; a stored name that matches no constant makes valueOf
     * throw.
     */
    private val rewardedType: RewardedType by lazy {
        RewardedType.valueOf(arguments?.getString(KEY_REWARDED_TYPE) ?: RewardedType.Lives.name)
    }

    var callback: Callback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_rewarded_offer, container, false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // SkipQuiz shows only its own text, with the icon and quantity hidden. Every other type
        // shows the generic text plus its icon and count. Both branches set visibility explicitly,
        // so the views never keep the layout defaults.
        if(rewardedType== RewardedType.SkipQuiz) {
            view.findViewById<TextView>(R.id.tvRewardedOfferText).setText(R.string.skip_quiz_rewarded_offer)
            view.findViewById<View>(R.id.ivOffer).isVisible = false
            view.findViewById<View>(R.id.tvQuantity).isVisible = false
        }
        else {
            view.findViewById<TextView>(R.id.tvRewardedOfferText).setText(R.string.generic_rewarded_offer)
            view.findViewById<View>(R.id.ivOffer).isVisible = true
            view.findViewById<View>(R.id.tvQuantity).isVisible = true

            view.findViewById<ImageView>(R.id.ivOffer).setImageResource(rewardedType.iconResId)
            // For example, a quantity of 3 displays as "x3".
            view.findViewById<TextView>(R.id.tvQuantity).text = "x" + rewardedType.quantity
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No reports to the callback before dismissing, while Yes dismisses first and reports
        // afterwards.
        view.findViewById<View>(R.id.bNo).setOnClickListener {
            clickSound()
            callback?.onNoClick()
            dismiss()
        }
        view.findViewById<View>(R.id.bYes).setOnClickListener {
            clickSound()
            dismiss()
            callback?.onYesClick()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    companion object {
        private const val KEY_REWARDED_TYPE = "rewarded_type"

        fun create(type: RewardedType): RewardedOfferDialog {
            val dialog = RewardedOfferDialog()
            val bundle = Bundle().apply {
                putString(KEY_REWARDED_TYPE, type.name)
            }
            dialog.arguments = bundle
            return dialog
        }
    }

    interface Callback {
        fun onNoClick()
        fun onYesClick()
    }
}
