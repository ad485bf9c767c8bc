/*
 * Forwards only the new checked state to update and drops which button changed.
 */
package fenberix.andrey.phrasebook.activities

import android.widget.CompoundButton

class CheckBoxChangeListener(private val update: (Boolean) -> Unit) :
    (CompoundButton, Boolean) -> Unit
{
    override fun invoke(button: CompoundButton, isChecked: Boolean) = update(isChecked)
}
