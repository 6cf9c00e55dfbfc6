/*
 * Lists the quiz types declared in QuizType, leaving out the last one. Each row shows the type's
 * cover, title, record, progress against the total number of quiz items and a star when the type
 * is completed. Rows are recycled through a ViewHolder stored in the view tag.
 */
package com.d.quiz.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.d.quiz.R
import com.d.quiz.app.QuizType
import com.d.quiz.data.quizItems

class QuizzesAdapter(val activity: AppCompatActivity) : BaseAdapter() {

    /**
     * Holds every declared type in declaration order, and getCount drops the last one, so a list
     * position indexes this array directly.
     */
    private val items = QuizType.values()

    private val inflater by lazy {
        LayoutInflater.from(activity)
    }

    private class ViewHolder(var view: View) {
        val ivCover: ImageView = view.findViewById(R.id.ivCover)
        val ivStar: ImageView = view.findViewById(R.id.ivStar)
        val tvName: TextView = view.findViewById(R.id.tvName)
        val tvRecord: TextView = view.findViewById(R.id.tvRecord)
        val tvProgress: TextView = view.findViewById(R.id.tvProgress)
    }

    // The last quiz type is not listed
    override fun getCount() = items.size - 1

    override fun getItem(position: Int) = items[position]

    /**
     * The position doubles as the id, which holds because the array never changes.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ViewHolder

        // Without a recycled row a new one is inflated and its holder tagged; a recycled row
        // already carries its holder from an earlier bind.
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_quiz_type, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }

        val quizType = items[position]

        holder.ivCover.setImageResource(quizType.coverResId)
        holder.tvName.setText(quizType.titleResId)
        holder.tvRecord.text = quizType.record.toString()
        // Fills the progress string's two format arguments with this type's progress and the total
        // count of quiz items, for example 12 and 50.
        holder.tvProgress.text = activity.getString(R.string.progress, quizType.progress, quizItems.size)

        // Both branches set the star, so a recycled row never keeps the image from its previous
        // quiz type.
        if (quizType.isCompleted) {
            holder.ivStar.setImageResource(R.drawable.star)
        } else {
            holder.ivStar.setImageResource(R.drawable.no_star_blue)
        }

        return view
    }
}
