/*
 * Frame container that swaps in one page per navigation target: its onNavigation handler, starting
 * at Screens.Main, builds MainPage or ListPage and passes it to navigationUpdate.
 */
package fenberix.andrey.phrasebook.views

import android.content.Context
import fenberix.andrey.phrasebook.pages.ListPage
import fenberix.andrey.phrasebook.pages.MainPage
import fenberix.andrey.phrasebook.units.CustomFrameLayout
import fenberix.andrey.phrasebook.units.Screens
import fenberix.andrey.phrasebook.units.navigationUpdate
import fenberix.andrey.phrasebook.units.onNavigation

class NavigationView(context: Context): CustomFrameLayout(context) {
    init {
        onNavigation(Screens.Main) { name, args ->
            when (name) {
                Screens.Main -> navigationUpdate(MainPage(context))
                // List navigation must carry args; null args throw here.
                Screens.List -> navigationUpdate(ListPage(context, args!!))
            }
        }
    }
}
