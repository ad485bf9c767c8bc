/*
 * Lists every group from the database in a vertical list, read once in the constructor.
 */
package fenberix.andrey.phrasebook.pages

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import fenberix.andrey.phrasebook.App
import fenberix.andrey.phrasebook.adapters.GroupAdapter
import fenberix.andrey.phrasebook.units.CustomFrameLayout
import fenberix.andrey.phrasebook.units.dp
import fenberix.andrey.phrasebook.units.matchParent
import fenberix.andrey.phrasebook.units.recyclerView

@SuppressLint("ViewConstructor")
class MainPage(context: Context) : CustomFrameLayout(context) {

    init {

        recyclerView {

            layoutManager = LinearLayoutManager(context)
            // A null result leaves the list without an adapter, so nothing is shown.
            App.database.groupsDao().getAllList()?.let {
                adapter = GroupAdapter(it)
            }
            // Same 72dp bottom padding with clipping off as the word list, so the last group can
            // scroll clear of the bottom edge.
            setPadding(0, 0, 0, 72.dp)
            clipToPadding = false

        }.lparams(width = matchParent, height = matchParent)

    }
}
