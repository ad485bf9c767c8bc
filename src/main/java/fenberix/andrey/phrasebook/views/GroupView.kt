/*
 * Shows one group of categories as a bold title over a three-column grid of category tiles. The
 * init block builds both children once; setData fills in the title and hands the group's
 * categories to a new CategoryAdapter, so the view can be rebound to another group.
 */
package fenberix.andrey.phrasebook.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fenberix.andrey.phrasebook.adapters.CategoryAdapter
import fenberix.andrey.phrasebook.dao.Groups
import fenberix.andrey.phrasebook.units.CustomVerticalLayout
import fenberix.andrey.phrasebook.units.dp
import fenberix.andrey.phrasebook.units.recyclerView
import fenberix.andrey.phrasebook.units.textColor
import fenberix.andrey.phrasebook.units.textView

@SuppressLint("ViewConstructor")
class GroupView(context: Context) : CustomVerticalLayout(context) {
    private lateinit var recyclerView: RecyclerView
    private lateinit var nameView: TextView

    init {
        textView {
            nameView = this
            textSize = 20f
            textColor = Color.BLACK
            typeface = Typeface.DEFAULT_BOLD
        }.lparams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) {
            setMargins(12.dp, 12.dp, 12.dp, 6.dp)
        }

        recyclerView {
            recyclerView = this
            // Three columns, so each row of the grid holds up to three category tiles.
            layoutManager = GridLayoutManager(context, 3)
        }.lparams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) {
            setMargins(6.dp, 3.dp, 6.dp, 3.dp)
        }
    }

    fun setData(group: Groups) {
        nameView.text = group.name
        // A fresh adapter is created on every call, replacing whatever the grid showed for the
        // previous group.
        recyclerView.adapter = CategoryAdapter(group.categories)
    }
}
