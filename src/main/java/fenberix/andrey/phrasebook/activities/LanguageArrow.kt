/*
 * Stateless styler that gives an image view the right-pointing arrow drawable used at the end of a
 * row.
 */
package fenberix.andrey.phrasebook.activities

import androidx.appcompat.widget.AppCompatImageView
import fenberix.andrey.phrasebook.R

object LanguageArrow :
    (AppCompatImageView) -> Unit
{
    override fun invoke(arrow: AppCompatImageView) {
        arrow.setImageResource(R.drawable.arrow_right)
    }
}
