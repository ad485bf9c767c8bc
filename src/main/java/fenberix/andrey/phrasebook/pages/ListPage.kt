/*
 * Lists the words of one category, read from the database once when the page is built, so later
 * changes do not show on this instance.
 */
package fenberix.andrey.phrasebook.pages

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import fenberix.andrey.phrasebook.App
import fenberix.andrey.phrasebook.adapters.WordAdapter
import fenberix.andrey.phrasebook.units.CustomFrameLayout
import fenberix.andrey.phrasebook.units.dp
import fenberix.andrey.phrasebook.units.matchParent
import fenberix.andrey.phrasebook.units.recyclerView

@SuppressLint("ViewConstructor")
class ListPage(context: Context, categoryId: Int) : CustomFrameLayout(context) {

    init {

        recyclerView {

            layoutManager = LinearLayoutManager(context)
            // A null result leaves the list without an adapter, so it stays blank.
            App.database.wordsDao().getListByCategoryId(categoryId)?.let {
                adapter = WordAdapter(it)
            }
            // With 72dp of bottom padding and clipping off, the last rows can scroll above that
            // strip while items still draw through it.
            setPadding(0, 0, 0, 72.dp)
            clipToPadding = false

        }.lparams(width = matchParent, height = matchParent)

    }
}
