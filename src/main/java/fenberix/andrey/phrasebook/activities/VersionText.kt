/*
 * Styles a text view as the version line: the localized label followed by a version number, in 14
 * sp dark gray text.
 */
package fenberix.andrey.phrasebook.activities

import android.graphics.Color

import androidx.appcompat.widget.AppCompatTextView

import fenberix.andrey.phrasebook.R
import fenberix.andrey.phrasebook.units.getString
import fenberix.andrey.phrasebook.units.textColor

internal object VersionText: (AppCompatTextView) -> Unit {
    override fun invoke(textView: AppCompatTextView) {
        with(textView) {
            // The version is a hard-coded literal appended after a space.
            text = getString(R.string.application_version) + " 6.230727085922"
            textSize = 14f
            textColor = Color.DKGRAY
        }
    }
}
