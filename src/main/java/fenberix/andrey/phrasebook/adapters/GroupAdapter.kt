/*
 * Shows each group of a fixed list as a full-width GroupView row in a RecyclerView; no click
 * handling is attached here.
 */
package fenberix.andrey.phrasebook.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fenberix.andrey.phrasebook.dao.Groups
import fenberix.andrey.phrasebook.views.GroupView

class GroupAdapter(private val groups: List<Groups>) : RecyclerView.Adapter<GroupAdapter.Holder>() {
    class Holder(val view: GroupView) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = groups.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(GroupView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    /**
     * position indexes the list directly, so it must stay below getItemCount.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) = holder.view.setData(groups[position])
}
