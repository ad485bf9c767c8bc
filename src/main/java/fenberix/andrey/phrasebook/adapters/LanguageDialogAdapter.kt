/*
 * Lists languages as LanguageDialogView rows and marks the row whose id matches current as active.
 * A tapped row's language goes to the click callback; the adapter never changes current itself.
 */
package fenberix.andrey.phrasebook.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fenberix.andrey.phrasebook.dao.Languages
import fenberix.andrey.phrasebook.units.onClick
import fenberix.andrey.phrasebook.views.LanguageDialogView

class LanguageDialogAdapter(
    private val current: Languages,
    private val list: List<Languages>,
    private val click: (Languages) -> Unit
) : RecyclerView.Adapter<LanguageDialogAdapter.Holder>() {
    class Holder(val view: LanguageDialogView) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(LanguageDialogView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val language = list[position]
        holder.view.setData(language)
        // The languages are compared by id, not by identity, and the flag is reset on every bind
        // so a recycled row loses a stale mark.
        holder.view.isActive = language.id == current.id
        holder.view.onClick { click(language) }
    }
}
