/*
 * Keeps app-wide navigation state in two top-level values: a history of routes with optional
 * category ids, and a list of listeners. navigation pushes an entry and tells every listener, and
 * back pops the current entry and tells them the new top. Listeners usually swap the shown screen
 * through navigationUpdate.
 */
package fenberix.andrey.phrasebook.units

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

private var onNavigationCallback = mutableListOf<(rout: String, categoryId: Int?) -> Unit>()
// History of visited routes, the last entry is the current screen
private val stack = mutableListOf<Pair<String, Int?>>()

/**
 * When s is given, navigating right away also reaches the listener just added.
 */
fun onNavigation(s: String? = null, update: (rout: String, categoryId: Int?) -> Unit) {
    onNavigationCallback.add(update)
    if (s != null)
        navigation(s)
}

fun navigation(rout: String, categoryId: Int? = null) {
    stack += rout to categoryId
    onNavigationCallback.forEach { it(rout, categoryId) }
}

/**
 * Leaves exactly one child, stretched to fill the frame.
 */
fun FrameLayout.navigationUpdate(view: View) {
    removeAllViews()
    addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
}

/**
 * Needs at least one entry, since removeLast throws on an empty list. With [main, list 3] it pops
 * list, notifies main with null and returns true; with only [main] the stack empties and it
 * returns false.
 */
fun back(): Boolean {
    stack.removeLast()
    if (stack.size > 0) {
        onNavigationCallback.forEach { stack.last().let {pair -> it(pair.first, pair.second) } }
        return true
    }
    return false
}
