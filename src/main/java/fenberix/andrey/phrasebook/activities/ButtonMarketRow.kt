/*
 * Builds a tappable settings row with a label column from ButtonMarketLabels beside the arrow from
 * LanguageArrow. Tapping anywhere on the row runs the update callback through ButtonMarketClick.
 */
package fenberix.andrey.phrasebook.activities

import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import fenberix.andrey.phrasebook.units.CustomLinearLayout
import fenberix.andrey.phrasebook.units.dp
import fenberix.andrey.phrasebook.units.imageView
import fenberix.andrey.phrasebook.units.onClick
import fenberix.andrey.phrasebook.units.verticalLayout

class ButtonMarketRow(
    private val titleRes: Int,
    private val engine: String,
    private val activity: SettingsActivity,
    private val update: () -> Unit
) :
    (CustomLinearLayout) -> Unit
{
    override fun invoke(button: CustomLinearLayout) {
        with (button) {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(18.dp, 12.dp, 18.dp, 12.dp)
            // Weight 1f lets the label column take the width the arrow leaves, so the arrow stays
            // at the row's end.
            button.verticalLayout(ButtonMarketLabels(titleRes, engine, activity))
                .lparams(MATCH_PARENT, WRAP_CONTENT, 1f)
            button.imageView(LanguageArrow).lparams(WRAP_CONTENT, WRAP_CONTENT)
            onClick(ButtonMarketClick(update))
        }
    }
}
