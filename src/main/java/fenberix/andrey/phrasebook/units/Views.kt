/*
 * Builds Android view trees in Kotlin code instead of XML. Every builder function ends in
 * Context.custom, which creates the view by reflection. A receiver-specific custom overload then
 * runs the caller's init block on the new view and attaches it only afterwards: as an activity's
 * or bottom sheet's content view, as a ViewGroup's last child, or as an AlertDialog builder's
 * view. Because init runs first, nested builder calls inside it fill the detached view, so a whole
 * subtree is built before it reaches its parent. getConstructor throws NoSuchMethodException at
 * run time if T lacks a public constructor taking only a Context.
 */
package fenberix.andrey.phrasebook.units

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout

// Creates a view of type T through its single-argument (Context) constructor
inline fun <reified T : View> Context.custom() = T::class.java.getConstructor(Context::class.java).newInstance(this)

/**
 * The cast makes the call resolve to the Context overload, because on an Activity receiver this
 * more specific overload would otherwise select itself. setContentView replaces any earlier
 * content, so a second call on the same activity discards the first tree.
 */
inline fun <reified T : View> Activity.custom(init: T.() -> Unit = {}) = (this as Context).custom<T>().apply {
    init()
    setContentView(this)
}

/**
 * The view is created from the dialog's context and becomes its whole content, and because init
 * runs first, the tree is complete when the dialog takes it.
 */
inline fun <reified T : View> BottomSheetDialog.custom(init: T.() -> Unit = {}) = context.custom<T>().apply {
    init()
    setContentView(this)
}

/**
 * addView places the child after any existing children, so siblings appear in the order their
 * builder calls run inside the parent's init block. Layout params set in init are kept; otherwise
 * the parent's defaults apply.
 */
inline fun <reified T : View> ViewGroup.custom(init: T.() -> Unit = {}) = context.custom<T>().apply {
    init()
    addView(this)
}

/**
 * The declared return type makes this return the created view, not the builder, so further builder
 * calls need the builder reference kept separately.
 */
inline fun <reified T : View> AlertDialog.Builder.custom(init: T.() -> Unit = {}): T = context.custom<T>().apply {
    init()
    setView(this)
}

/**
 * These shorthands for the layout size constants are meant for building LayoutParams inside init
 * blocks.
 */
const val matchParent = ViewGroup.LayoutParams.MATCH_PARENT
const val wrapContent = ViewGroup.LayoutParams.WRAP_CONTENT

// ############# NestedScrollView, CustomNestedScrollView

inline fun Activity.nestedScrollView(init: CustomNestedScrollView.() -> Unit = {}) = custom(init)

inline fun BottomSheetDialog.nestedScrollView(init: CustomNestedScrollView.() -> Unit = {}) = custom(init)

/**
 * Unlike the Activity and bottom sheet variants, this overload yields a plain NestedScrollView.
 */
inline fun ViewGroup.nestedScrollView(init: NestedScrollView.() -> Unit = {}) = custom(init)

// ############# LinearLayout, CustomLinearLayout

inline fun Activity.linearLayout(init: CustomLinearLayout.() -> Unit = {}) = custom(init)

inline fun BottomSheetDialog.linearLayout(init: CustomLinearLayout.() -> Unit = {}) = custom(init)

inline fun ViewGroup.linearLayout(init: CustomLinearLayout.() -> Unit = {}) = custom(init)

/**
 * CustomVerticalLayout is created through the same reflective path, so it too needs a constructor
 * taking only a Context.
 */
inline fun Activity.verticalLayout(init: CustomVerticalLayout.() -> Unit = {}) = custom(init)

inline fun BottomSheetDialog.verticalLayout(init: CustomVerticalLayout.() -> Unit = {}) = custom(init)

inline fun ViewGroup.verticalLayout(init: CustomVerticalLayout.() -> Unit = {}) = custom(init)

// ############# FrameLayout, CustomFrameLayout

inline fun Activity.frameLayout(init: CustomFrameLayout.() -> Unit = {}) = custom(init)

inline fun BottomSheetDialog.frameLayout(init: CustomFrameLayout.() -> Unit = {}) = custom(init)

inline fun ViewGroup.frameLayout(init: CustomFrameLayout.() -> Unit = {}) = custom(init)

// ############# RelativeLayout, CustomRelativeLayout

inline fun Activity.relativeLayout(init: CustomRelativeLayout.() -> Unit = {}) = custom(init)

inline fun BottomSheetDialog.relativeLayout(init: CustomRelativeLayout.() -> Unit = {}) = custom(init)

inline fun ViewGroup.relativeLayout(init: CustomRelativeLayout.() -> Unit = {}) = custom(init)

// ############# RecyclerView, CustomRecyclerView

inline fun Activity.recyclerView(init: CustomRecyclerView.() -> Unit = {}) = custom(init)

inline fun BottomSheetDialog.recyclerView(init: CustomRecyclerView.() -> Unit = {}) = custom(init)

inline fun ViewGroup.recyclerView(init: CustomRecyclerView.() -> Unit = {}) = custom(init)

// ############# View

inline fun Activity.view(init: View.() -> Unit = {}) = custom(init)

inline fun BottomSheetDialog.view(init: View.() -> Unit = {}) = custom(init)

/**
 * View itself has a public Context constructor, so this adds a bare view with no content of its
 * own.
 */
inline fun ViewGroup.view(init: View.() -> Unit = {}) = custom(init)



// ############# AppCompatTextView

inline fun Activity.textView(init: AppCompatTextView.() -> Unit = {}) = custom(init)

inline fun BottomSheetDialog.textView(init: AppCompatTextView.() -> Unit = {}) = custom(init)

inline fun ViewGroup.textView(init: AppCompatTextView.() -> Unit = {}) = custom(init)

// ############# AppCompatImageView

inline fun Activity.imageView(init: AppCompatImageView.() -> Unit = {}) = custom(init)

inline fun BottomSheetDialog.imageView(init: AppCompatImageView.() -> Unit = {}) = custom(init)

inline fun ViewGroup.imageView(init: AppCompatImageView.() -> Unit = {}) = custom(init)

// ############# AppCompatEditText

inline fun Activity.editText(init: AppCompatEditText.() -> Unit = {}) = custom(init)

inline fun BottomSheetDialog.editText(init: AppCompatEditText.() -> Unit = {}) = custom(init)

inline fun ViewGroup.editText(init: AppCompatEditText.() -> Unit = {}) = custom(init)

// ############# AppCompatButton

inline fun Activity.button(init: AppCompatButton.() -> Unit = {}) = custom(init)

inline fun BottomSheetDialog.button(init: AppCompatButton.() -> Unit = {}) = custom(init)

inline fun ViewGroup.button(init: AppCompatButton.() -> Unit = {}) = custom(init)

// ############# AppCompatImageButton

inline fun Activity.imageButton(init: AppCompatImageButton.() -> Unit = {}) = custom(init)

inline fun BottomSheetDialog.imageButton(init: AppCompatImageButton.() -> Unit = {}) = custom(init)

inline fun ViewGroup.imageButton(init: AppCompatImageButton.() -> Unit = {}) = custom(init)

// ############# AppCompatCheckBox

inline fun Activity.checkBox(init: AppCompatCheckBox.() -> Unit = {}) = custom(init)

inline fun BottomSheetDialog.checkBox(init: AppCompatCheckBox.() -> Unit = {}) = custom(init)

inline fun ViewGroup.checkBox(init: AppCompatCheckBox.() -> Unit = {}) = custom(init)

// ############# TabLayout

inline fun Activity.tabLayout(init: TabLayout.() -> Unit = {}) = custom(init)

inline fun BottomSheetDialog.tabLayout(init: TabLayout.() -> Unit = {}) = custom(init)

/**
 * TabLayout starts with no tabs, so tabs and any link to a pager must be set up in init or later.
 */
inline fun ViewGroup.tabLayout(init: TabLayout.() -> Unit = {}) = custom(init)

// ############# ViewPager2

inline fun Activity.viewPager2(init: ViewPager2.() -> Unit = {}) = custom(init)

inline fun BottomSheetDialog.viewPager2(init: ViewPager2.() -> Unit = {}) = custom(init)

/**
 * The pager is attached without an adapter and shows no pages until one is set.
 */
inline fun ViewGroup.viewPager2(init: ViewPager2.() -> Unit = {}) = custom(init)
