/*
 * Star button that shows and toggles the favourite flag of one Words object. setResId draws the
 * current state and installs a click listener that flips isFavorite on that same object, plays a
 * short pop-in animation and redraws the star.
 */
package fenberix.andrey.phrasebook.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import fenberix.andrey.phrasebook.R
import fenberix.andrey.phrasebook.dao.Words

@SuppressLint("ViewConstructor")
class FavoriteView(context: Context) : AppCompatImageButton(context) {
    private val iconOn : Drawable? = ContextCompat.getDrawable(context, R.drawable.star_on)
    private val iconOff : Drawable? = ContextCompat.getDrawable(context, R.drawable.star_off)
    private var resName = ""
    init { setBackgroundColor(Color.TRANSPARENT) }

    fun setResId(word: Words) {
        this.resName = word.text
        setStatus(word)
        // setOnClickListener replaces any earlier listener, so rebinding the view to another word
        // stops clicks from changing the previous one.
        setOnClickListener {
            word.isFavorite = !word.isFavorite
            // Starts the icon collapsed and tilted, then springs it back to full size and upright
            // over 200 ms.
            scaleX = 0f
            scaleY = 0f
            rotation = -45f
            animate().scaleX(1f).scaleY(1f).rotation(0f).setDuration(200L).start()
            setStatus(word)
        }
    }

    private fun setStatus(word: Words) {
        if (word.isFavorite) setImageDrawable(iconOn) else setImageDrawable(iconOff)
    }
}
