/*
 * Subclasses RecyclerView so that, inside this class's scope, any View gets three lparams
 * overloads that build RecyclerView.LayoutParams, run the init block on them, set them on the view
 * and return them.
 */
package fenberix.andrey.phrasebook.units

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CustomRecyclerView(context: Context): RecyclerView(context) {

    inline fun View.lparams(context: Context, attrs: AttributeSet, init: LayoutParams.() -> Unit = {}): LayoutParams {
        val params = LayoutParams(context, attrs)
        params.init()
        layoutParams = params
        return params
    }

    inline fun View.lparams(width: Int, height: Int, init: LayoutParams.() -> Unit = {}): LayoutParams {
        val params = LayoutParams(width, height)
        params.init()
        layoutParams = params
        return params
    }

    inline fun View.lparams(lParams: LayoutParams, init: LayoutParams.() -> Unit = {}): LayoutParams {
        // Builds a new params object from lParams, so init changes that copy and not lParams.
        val params = LayoutParams(lParams)
        params.init()
        layoutParams = params
        return params
    }

}
