/*
 * Lets views, tabs, activities and hints be given a string resource id by plain assignment. Their
 * getters return 0 rather than the current value, while textColor reads and writes the real color.
 */
package fenberix.andrey.phrasebook.units

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

var TextView.textColor
  get() = currentTextColor
  set(value) = setTextColor(value)

var TextView.textResources
  get() = 0
  set(value) = setText(value)

var TabLayout.Tab.textResources
  get() = 0
  set(value) { setText(value) }

var Activity.titleResources
  get() = 0
  set(value) = setTitle(getString(value))

var EditText.hintResources
  get() = 0
  set(value) = setHint(context.getString(value))

fun View.getString(res: Int): String{
  return context.getString(res)
}
