/*
 * Stateless styler that sets an image view's drawable to the slow icon resource.
 */
package fenberix.andrey.phrasebook.activities

import androidx.appcompat.widget.AppCompatImageView
import fenberix.andrey.phrasebook.R

object SliderIcon :
    (AppCompatImageView) -> Unit
{
    override fun invoke(icon: AppCompatImageView) {
        icon.setImageResource(R.drawable.slow)
    }
}
