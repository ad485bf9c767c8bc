/*
 * Styles a text view that the caller passes in as a slider heading: its text comes from a string
 * resource id, and its size, weight and colour are set; no view is created here.
 */
package fenberix.andrey.phrasebook.activities

import android.graphics.Color
import android.graphics.Typeface
import androidx.appcompat.widget.AppCompatTextView
import fenberix.andrey.phrasebook.units.textResources
import fenberix.andrey.phrasebook.units.textColor

/**
 * Same look as LanguageTitleStyle: bold black 18sp text from titleRes.
 */
class SliderTitleStyle(private val titleRes: Int) :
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
