/*
 * Shows the user's saved favorite words in a scrolling list, with a centered star icon and hint
 * text when none are saved. The list and its adapter are built once around one mutable list, and
 * update() refills that list from FavoriteManager and redraws. The constructor loads nothing, so
 * the page shows only the placeholder until a caller runs update().
 */
package fenberix.andrey.phrasebook.pages

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fenberix.andrey.phrasebook.R
import fenberix.andrey.phrasebook.adapters.WordAdapter
import fenberix.andrey.phrasebook.dao.Words
import fenberix.andrey.phrasebook.units.CustomFrameLayout
import fenberix.andrey.phrasebook.units.FavoriteManager
import fenberix.andrey.phrasebook.units.dp
import fenberix.andrey.phrasebook.units.imageView
import fenberix.andrey.phrasebook.units.matchParent
import fenberix.andrey.phrasebook.units.recyclerView
import fenberix.andrey.phrasebook.units.textColor
import fenberix.andrey.phrasebook.units.textView
import fenberix.andrey.phrasebook.units.verticalLayout
import fenberix.andrey.phrasebook.units.wrapContent

@SuppressLint("ViewConstructor")
class FavoritePage(context: Context) : CustomFrameLayout(context) {

    // - Свойства

    private val list = mutableListOf<Words>()
    /**
     * The adapter gets this one list instance, so update() changes its contents in place instead
     * of assigning a new list.
     */
    private val wordAdapter = WordAdapter(list)

    // - Вью

    private lateinit var emptyView: View
    private lateinit var recyclerView: RecyclerView

    init {
        recyclerView {
            // Qualified with the page so the new view is stored in the page's field while the
            // builder's receiver is the RecyclerView itself.
            this@FavoritePage.recyclerView = this
            layoutManager = LinearLayoutManager(context)
            adapter = wordAdapter
        }.lparams(width = matchParent, height = matchParent)

        // The placeholder is added after the list and fills the same space, so it covers the list
        // while visible.
        verticalLayout {
            emptyView = this
            gravity = Gravity.CENTER
            setPadding(36.dp, 36.dp, 36.dp, 36.dp)

            imageView {
                setImageResource(R.drawable.star_on)
                setColorFilter(Color.DKGRAY)
            }.lparams(width = 60.dp, height = 60.dp)

            textView {
                gravity = Gravity.CENTER
                text = "Сюда будут добавлены слова для быстрого доступа к ним"
                textSize = 18f
                textColor = Color.DKGRAY
            }.lparams(width = wrapContent, height = wrapContent) {
                setMargins(0, 18.dp, 0, 12.dp)
            }

        }.lparams(width = matchParent, height = matchParent)
    }

    fun update() {
        val words = FavoriteManager.getWords()
        // The placeholder follows the fresh result: zero favorites makes it VISIBLE, three makes
        // it GONE so the list shows.
        emptyView.visibility = if (words.isEmpty()) View.VISIBLE else View.GONE
        list.clear()
        list.addAll(words)
        // The whole list was replaced, so the adapter is told that everything changed rather than
        // which rows.
        wordAdapter.notifyDataSetChanged()
    }
}
