/*
 * Stateless styler that paints a divider view dark gray.
 */
package fenberix.andrey.phrasebook.activities

import android.graphics.Color
import android.view.View

object SeparatorStyle :
    (View) -> Unit
{
    override fun invoke(separator: View) {
        separator.setBackgroundColor(Color.DKGRAY)
    }
}
