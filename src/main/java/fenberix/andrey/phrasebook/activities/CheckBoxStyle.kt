/*
 * Styles a settings checkbox with a bold black 18sp title, the custom check drawable and its
 * starting state, and sends its changes to update.
 */
package fenberix.andrey.phrasebook.activities

import android.graphics.Color
import android.graphics.Typeface
import android.view.View.LAYOUT_DIRECTION_RTL
import androidx.appcompat.widget.AppCompatCheckBox
import fenberix.andrey.phrasebook.R
import fenberix.andrey.phrasebook.units.onCheckedChange
import fenberix.andrey.phrasebook.units.textResources
import fenberix.andrey.phrasebook.units.textColor

class CheckBoxStyle(
    private val titleRes: Int,
    private val isChecked: Boolean,
    private val update: (Boolean) -> Unit
) :
    (AppCompatCheckBox) -> Unit
{
    override fun invoke(checkBox: AppCompatCheckBox) {
        with (checkBox) {
            textResources = titleRes
            textSize = 18f
            setTypeface(Typeface.DEFAULT_BOLD)
            textColor = Color.BLACK
            // The qualifier is needed because a bare isChecked inside with(checkBox) would read
            // the checkbox's own state. Setting the state before the listener is attached keeps
            // the initial value from calling update.
            setChecked(this@CheckBoxStyle.isChecked)
            setButtonDrawable(R.drawable.checkbox)
            onCheckedChange(CheckBoxChangeListener(update))
            // Puts the check mark on the right of the title
            layoutDirection = LAYOUT_DIRECTION_RTL
        }
    }
}
