package fenberix.andrey.phrasebook.views

import android.content.Context
import fenberix.andrey.phrasebook.pages.ListPage
import fenberix.andrey.phrasebook.pages.MainPage
import fenberix.andrey.phrasebook.units.CustomFrameLayout
import fenberix.andrey.phrasebook.units.navigationUpdate
import fenberix.andrey.phrasebook.units.onNavigation

class NavigationView(context: Context): CustomFrameLayout(context) {
    init {
        // Unknown route names are ignored. "list" needs non-null args or it throws.
        onNavigation("main") { name, args ->
            when (name) {
                "main" -> navigationUpdate(MainPage(context))
                "list" -> navigationUpdate(ListPage(context, args!!))
            }
        }
    }
}
