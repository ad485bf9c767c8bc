/*
 * Fills a row's text column with the bold title from titleRes above the italic language name, both
 * full width. Building the name view is what stores it in languageView, which later picks use to
 * show the new name.
 */
package fenberix.andrey.phrasebook.activities

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import kotlin.jvm.internal.Ref
import fenberix.andrey.phrasebook.dao.Languages
import fenberix.andrey.phrasebook.units.CustomVerticalLayout
import fenberix.andrey.phrasebook.units.textView

class LanguageTexts(
    private val titleRes: Int,
    private val languageView: Ref.ObjectRef<TextView>,
    private val language: Languages
) :
    (CustomVerticalLayout) -> Unit
{
    override fun invoke(layout: CustomVerticalLayout) {
        with (layout) {
            textView(LanguageTitleStyle(titleRes)).lparams(MATCH_PARENT, WRAP_CONTENT)
            layout.textView(LanguageNameStyle(languageView, language))
                .lparams(MATCH_PARENT, WRAP_CONTENT)
        }
    }
}
