/*
 * Provides the lparams helpers for a NestedScrollView subclass. Its LayoutParams resolve to
 * FrameLayout parameters because NestedScrollView extends FrameLayout.
 */
package fenberix.andrey.phrasebook.units

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.widget.NestedScrollView

class CustomNestedScrollView(
    context: Context,
) : NestedScrollView(context) {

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
        // A height of WRAP_CONTENT on the content child lets it grow taller than the scroll view,
        // which is what makes it scroll.
        val params = LayoutParams(width, height).apply(init)
        layoutParams = params
        return params
    }

    fun View.lparams(
        lParams: LayoutParams, init: LayoutParams.() -> Unit = {},
    ): LayoutParams {
        // Copies lParams into a new object, so changes made by init leave the source untouched.
        val params = LayoutParams(lParams).apply(init)
        layoutParams = params
        return params
    }
}
