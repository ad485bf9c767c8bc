package fenberix.andrey.phrasebook.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fenberix.andrey.phrasebook.units.CustomFrameLayout

/**
 * Each page is its own view type, so every given screen is created once and keeps its state.
 */
class ViewPagerAdapter(private val screens: List<CustomFrameLayout>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = screens.size

    override fun getItemViewType(position: Int) = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(screens[viewType]) {}.apply {
            itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
}
