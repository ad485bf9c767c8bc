/*
 * Fills a settings row with one full-width checkbox styled by CheckBoxStyle. titleRes, isChecked
 * and update are passed through unchanged, so toggling the box calls update with the new state.
 */
package fenberix.andrey.phrasebook.activities

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import fenberix.andrey.phrasebook.units.CustomLinearLayout
import fenberix.andrey.phrasebook.units.checkBox
import fenberix.andrey.phrasebook.units.dp

class CheckBoxRow(
    private val titleRes: Int,
    private val isChecked: Boolean,
    private val update: (Boolean) -> Unit
) :
    (CustomLinearLayout) -> Unit
{
    override fun invoke(layout: CustomLinearLayout) {
        with (layout) {
            setPadding(18.dp, 6.dp, 18.dp, 6.dp)
            checkBox(CheckBoxStyle(titleRes, isChecked, update)).lparams(MATCH_PARENT, WRAP_CONTENT)
        }
    }
}
