/*
 * Gives code inside a FrameLayout subclass member extensions that build FrameLayout layout
 * parameters, run an optional init block on them, assign them to a view and return them. The
 * overloads differ only in their source: XML attributes, a width and height, or an existing params
 * object.
 */
package fenberix.andrey.phrasebook.units

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

open class CustomFrameLayout(
    context: Context,
) : FrameLayout(context) {

    fun View.lparams(
        context: Context, attrs: AttributeSet, init: FrameLayout.LayoutParams.() -> Unit = {},
    ): FrameLayout.LayoutParams {
        val params = LayoutParams(context, attrs)
        // init finishes before the also block assigns, so the view receives fully configured
        // params.
        params.init().also {
            layoutParams = params
        }
        return params
    }

    fun View.lparams(
        width: Int, height: Int, init: FrameLayout.LayoutParams.() -> Unit = {},
    ): LayoutParams {
        val params = LayoutParams(width, height).apply(init)
        layoutParams = params
        return params
    }

    fun View.lparams(
        lParams: LayoutParams, init: FrameLayout.LayoutParams.() -> Unit = {},
    ): LayoutParams {
        val params = LayoutParams(lParams).apply(init)
        layoutParams = params
        return params
    }
}
