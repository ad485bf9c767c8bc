/*
 * Binds words to full-width WordView rows; tapping a row flips that view's isFull flag.
 */
package fenberix.andrey.phrasebook.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fenberix.andrey.phrasebook.dao.Words
import fenberix.andrey.phrasebook.units.onClick
import fenberix.andrey.phrasebook.views.WordView

/**
 * Reads the given list on every bind, so callers may refill it in place and notify.
 */
class WordAdapter(private val words: List<Words>) : RecyclerView.Adapter<WordAdapter.Holder>() {
    class Holder(val view: WordView) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = words.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(WordView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Attached once when the view is created rather than on each bind, since it acts on the
        // view itself and needs no item from the list.
        onClick { isFull = !isFull }
    })

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.view.setData(words[position])
}
