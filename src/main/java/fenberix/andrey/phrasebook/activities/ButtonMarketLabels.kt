/*
 * Adds two full-width labels, each as tall as its text, to the layout it is invoked with, in the
 * order added. The first shows the text of titleRes at 18sp in black. The second shows the engine
 * string as given, at 16sp.
 */
package fenberix.andrey.phrasebook.activities

import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.content.ContextCompat
import fenberix.andrey.phrasebook.R
import fenberix.andrey.phrasebook.units.CustomVerticalLayout
import fenberix.andrey.phrasebook.units.textColor
import fenberix.andrey.phrasebook.units.textResources
import fenberix.andrey.phrasebook.units.textView

/**
 * The bold title over the engine's package name in the store row.
 */
class ButtonMarketLabels(
    private val titleRes: Int,
    private val engine: String,
    private val activity: SettingsActivity
) :
    (CustomVerticalLayout) -> Unit
{
    override fun invoke(labels: CustomVerticalLayout) {
        with (labels) {
            textView {
                textResources = titleRes
                textSize = 18f
                typeface = Typeface.DEFAULT_BOLD
                textColor = Color.BLACK
            }.lparams(width = MATCH_PARENT, height = WRAP_CONTENT)

            textView {
                text = engine
                textSize = 16f
                typeface = Typeface.DEFAULT
                // The colour resource is resolved through the activity's context when the row is
                // built.
                textColor = ContextCompat.getColor(activity, R.color.teal_700)
            }.lparams(width = MATCH_PARENT, height = WRAP_CONTENT)
        }
    }
}
