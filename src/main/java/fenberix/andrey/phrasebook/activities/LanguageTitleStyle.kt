package fenberix.andrey.phrasebook.activities

import android.graphics.Color
import android.graphics.Typeface
import androidx.appcompat.widget.AppCompatTextView
import fenberix.andrey.phrasebook.units.textResources
import fenberix.andrey.phrasebook.units.textColor

/**
 * Bold black 18sp title, the same look as the checkbox and slider titles.
 */
class LanguageTitleStyle(private val titleRes: Int) :
    (AppCompatTextView) -> Unit
{
    override fun invoke(label: AppCompatTextView) {
        with (label) {
            textResources = titleRes
            textSize = 18f
            setTypeface(Typeface.DEFAULT_BOLD)
            textColor = Color.BLACK
        }
    }
}
