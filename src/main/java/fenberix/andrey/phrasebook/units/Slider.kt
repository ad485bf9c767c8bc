/*
 * Reports the slider value once, when the user releases the thumb, not during dragging.
 */
package fenberix.andrey.phrasebook.units

import com.google.android.material.slider.Slider

fun Slider.onStopTrackingTouch(update: (Float) -> Unit) {
    addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
        override fun onStartTrackingTouch(slider: Slider) {}
        override fun onStopTrackingTouch(slider: Slider) {
            update(slider.value)
        }
    })
}
