/*
 * Styles the text view that shows the current language name in italic black 16sp. It also stores
 * that view in the shared reference that LanguageDialogCallback later writes the picked name into.
 */
package fenberix.andrey.phrasebook.activities

import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import kotlin.jvm.internal.Ref
import fenberix.andrey.phrasebook.dao.Languages
import fenberix.andrey.phrasebook.units.textColor

class LanguageNameStyle(
    private val languageView: Ref.ObjectRef<TextView>,
    private val language: Languages
) :
    (AppCompatTextView) -> Unit
{
    override fun invoke(name: AppCompatTextView) {
        // Kept so the selection dialog can show the newly chosen language
        languageView.element = name
        with (name) {
            // Uses the language's name property, the same value the dialog callback writes on a
            // new pick.
            text = language.name
            textSize = 16f
            setTypeface(Typeface.DEFAULT, Typeface.ITALIC)
            textColor = Color.BLACK
        }
    }
}
