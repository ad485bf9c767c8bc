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
import fenberix.andrey.phrasebook.units.getDp
import fenberix.andrey.phrasebook.units.recyclerView
import fenberix.andrey.phrasebook.units.setTextColor
import fenberix.andrey.phrasebook.units.textView

@SuppressLint("ViewConstructor")
class GroupView(context: Context) : CustomVerticalLayout(context) {
    private lateinit var recyclerView: RecyclerView
    private lateinit var nameView: TextView

    init {
        lparams(textView(this) {
            nameView = this
            textSize = 20f
            setTextColor(this, Color.BLACK)
            typeface = Typeface.DEFAULT_BOLD
        }, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) {
            setMargins(getDp(12), getDp(12), getDp(12), getDp(6))
        }

        lparams(recyclerView(this) {
            recyclerView = this
            // Categories fill three columns per row; a last row with fewer than three is
            // left-aligned.
            layoutManager = GridLayoutManager(context, 3)
        }, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) {
            setMargins(getDp(6), getDp(3), getDp(6), getDp(3))
        }
    }

    fun setData(group: Groups) {
        nameView.text = group.name
        // A new adapter on each bind discards the previous group's grid entirely.
        recyclerView.adapter = CategoryAdapter(group.categories)
    }
}
