/*
 * Feeds a list view with one row per entry in quizItems, showing its image, name and a star that
 * shows whether the stored preferences mark that entry as guessed. Rows are inflated once and then
 * recycled, with a ViewHolder kept in each row's tag so later binds skip the view lookups.
 */
package com.d.quiz.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import coil.Coil
import coil.request.ImageRequest

import com.d.quiz.R
import com.d.quiz.app.BaseApp
import com.d.quiz.app.QuizItem
import com.d.quiz.data.quizItems

class LibraryAdapter(val activity: AppCompatActivity) : BaseAdapter() {

    private val inflater by lazy {
        LayoutInflater.from(activity)
    }

    /**
     * Caches the three child views of a row so findViewById runs only when a row is first
     * inflated.
     */
    private class ViewHolder(var view: View) {
        val ivLibItem: ImageView = view.findViewById(R.id.ivLibItem)
        val tvLibItem: TextView = view.findViewById(R.id.tvLibItem)
        val ivStar: ImageView = view.findViewById(R.id.ivStar)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        val holder: ViewHolder

        // A null convertView means no row is free for reuse, so a new one is inflated and its
        // holder stored in the tag, where the else branch reads it back.
        if (view == null) {
            view = inflater.inflate(R.layout.item_library_entry, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }

        val item = getItem(position)

        with(holder.ivLibItem) {
            // The image loads asynchronously through Coil into this ImageView, while the text and
            // star below are set at once.
            Coil.imageLoader(context).enqueue(
                ImageRequest.Builder(context).data(item.imgResId).target(this).build()
            )
        }

        holder.tvLibItem.setText(item.nameResId)
        if (BaseApp.prefs.isGuessed(item.id)) {
            holder.ivStar.setImageResource(R.drawable.star)
        } else {
            holder.ivStar.setImageResource(R.drawable.no_star_blue)
        }

        return view!!
    }

    override fun getItem(position: Int): QuizItem = quizItems[position]

    /**
     * The id is the item's name resource id, so two items sharing one name would share an id.
     */
    override fun getItemId(position: Int) = getItem(position).nameResId.toLong()

    override fun getCount() = quizItems.size
}
