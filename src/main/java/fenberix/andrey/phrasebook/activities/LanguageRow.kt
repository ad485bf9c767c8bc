/*
 * Builds a language settings row with a text column from LanguageTexts that holds the title and
 * current language, an arrow at the end, and a tap that opens the picker through LanguageRowClick.
 * The same languageView reference goes to LanguageTexts, which fills it, and to LanguageRowClick,
 * which reads it after a pick. Because both sides share one reference, both see the same text
 * view, so the row must be built before the first tap.
 */
package fenberix.andrey.phrasebook.activities

import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import kotlin.jvm.internal.Ref
import fenberix.andrey.phrasebook.dao.Languages
import fenberix.andrey.phrasebook.units.CustomLinearLayout
import fenberix.andrey.phrasebook.units.dp
import fenberix.andrey.phrasebook.units.imageView
import fenberix.andrey.phrasebook.units.onClick
import fenberix.andrey.phrasebook.units.verticalLayout

class LanguageRow(
    private val titleRes: Int,
    private val languageView: Ref.ObjectRef<TextView>,
    private val language: Languages,
    private val activity: SettingsActivity,
    private val list: List<Languages>,
    private val update: (Languages) -> Unit
) :
    (CustomLinearLayout) -> Unit
{
    override fun invoke(layout: CustomLinearLayout) {
        with (layout) {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(18.dp, 12.dp, 18.dp, 12.dp)
            verticalLayout(LanguageTexts(titleRes, languageView, language))
                .lparams(MATCH_PARENT, WRAP_CONTENT, 1f)
            imageView(LanguageArrow).lparams(WRAP_CONTENT, WRAP_CONTENT)
            onClick(LanguageRowClick(activity, language, list, languageView, update))
        }
    }
}
