/*
 * Builds a titled slider row in a settings block and reports its value through the update
 * callback. The block is first published through the shared ObjectRef, then padded and filled with
 * the title and, under it, a row of icon, slider and a second icon; range, start value and step
 * all come from the constructor.
 */
package fenberix.andrey.phrasebook.activities

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.google.android.material.slider.Slider
import kotlin.jvm.internal.Ref
import fenberix.andrey.phrasebook.R
import fenberix.andrey.phrasebook.units.CustomLinearLayout
import fenberix.andrey.phrasebook.units.CustomVerticalLayout
import fenberix.andrey.phrasebook.units.dp
import fenberix.andrey.phrasebook.units.imageView
import fenberix.andrey.phrasebook.units.linearLayout
import fenberix.andrey.phrasebook.units.onStopTrackingTouch
import fenberix.andrey.phrasebook.units.textView

class SliderBlock(private val view: Ref.ObjectRef<CustomLinearLayout?>, private val titleRes: Int, private val valueFrom: Float, private val valueTo: Float, private val value: Float, private val stepSize: Float, private val update: (Float) -> Unit): (CustomVerticalLayout) -> Unit
{
    @SuppressLint("RestrictedApi")
    override fun invoke(block: CustomVerticalLayout)
    {
        // Set before building, so any holder of the same ObjectRef can reach this layout after
        // invoke runs.
        view.element = block
        block.apply {
            setPadding(18.dp, 12.dp, 18.dp, 6.dp)
            textView(SliderTitleStyle(titleRes)).lparams(MATCH_PARENT, WRAP_CONTENT)
            linearLayout {
                gravity = Gravity.CENTER_VERTICAL
                imageView(SliderIcon).lparams(WRAP_CONTENT, WRAP_CONTENT)
                linearLayout {
                    gravity = Gravity.CENTER_VERTICAL
                    // The slider is built through its (Context) constructor and added by hand
                    Slider(context).apply {
                        // The this@SliderBlock labels are needed because inside apply the bare
                        // names resolve to the Slider's own properties and would assign them to
                        // themselves.
                        valueFrom = this@SliderBlock.valueFrom
                        valueTo = this@SliderBlock.valueTo
                        value = this@SliderBlock.value
                        stepSize = this@SliderBlock.stepSize
                        // Fires once per finished drag with the final value, not on every
                        // intermediate change.
                        onStopTrackingTouch { update(it) }
                    }.also { addView(it) }.lparams(MATCH_PARENT, WRAP_CONTENT, 1f)
                    imageView { setImageResource(R.drawable.fast) }.lparams(WRAP_CONTENT, WRAP_CONTENT)
                }.lparams(MATCH_PARENT, WRAP_CONTENT, 1f)
            }.lparams(MATCH_PARENT, WRAP_CONTENT)
        }
    }
}
