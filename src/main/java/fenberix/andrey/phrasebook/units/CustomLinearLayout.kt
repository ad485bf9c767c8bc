/*
 * Gives code inside a LinearLayout subclass the same lparams helpers, building LinearLayout
 * parameters. Each one configures the params through init, sets them on the receiving view and
 * returns them. Because they are member extensions, they resolve only where a CustomLinearLayout
 * instance is in scope as a receiver.
 */
package fenberix.andrey.phrasebook.units

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

open class CustomLinearLayout(
    context: Context,
) : LinearLayout(context) {

    fun View.lparams(
        context: Context, attrs: AttributeSet, init: LayoutParams.() -> Unit = {},
    ): LayoutParams {
        val params = LayoutParams(context, attrs)
        params.init().also {
            layoutParams = params
        }
        return params
    }

    fun View.lparams(
        width: Int, height: Int, init: LayoutParams.() -> Unit = {},
    ): LayoutParams {
        val params = LayoutParams(width, height).apply(init)
        layoutParams = params
        return params
    }

    fun View.lparams(
        width: Int, height: Int, weight: Float, init: LayoutParams.() -> Unit = {},
    ): LayoutParams {
        // Weight shares leftover space along the orientation; for example, width 0 and weight 1f
        // on two children of a horizontal layout split the free width evenly.
        val params = LayoutParams(width, height, weight).apply(init)
        layoutParams = params
        return params
    }

    fun View.lparams(
        lParams: LayoutParams, init: LayoutParams.() -> Unit = {},
    ): LayoutParams {
        val params = LayoutParams(lParams).apply(init)
        layoutParams = params
        return params
    }
}
