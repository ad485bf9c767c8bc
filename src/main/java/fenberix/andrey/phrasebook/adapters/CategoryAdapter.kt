/*
 * Binds a fixed list of categories to CategoryView rows in a RecyclerView. Each row is created
 * full width and filled from its category, and a tap navigates to the list screen with that
 * category's id.
 */
package fenberix.andrey.phrasebook.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fenberix.andrey.phrasebook.dao.Categories
import fenberix.andrey.phrasebook.units.Screens
import fenberix.andrey.phrasebook.units.navigation
import fenberix.andrey.phrasebook.units.onClick
import fenberix.andrey.phrasebook.views.CategoryView

class CategoryAdapter(private val categories: List<Categories>) : RecyclerView.Adapter<CategoryAdapter.Holder>() {
    class Holder(val view: CategoryView) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(CategoryView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val category = categories[position]
        holder.view.setData(category)
        // A new listener is set on every bind, capturing the category shown at that moment.
        holder.view.onClick { navigation(Screens.List, category.id) }
    }
}
