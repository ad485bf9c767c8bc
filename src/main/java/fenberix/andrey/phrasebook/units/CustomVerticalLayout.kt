/*
 * An open CustomLinearLayout subclass whose orientation is set to vertical at construction.
 */
package fenberix.andrey.phrasebook.units

import android.content.Context

open class CustomVerticalLayout(context: Context): CustomLinearLayout(context) {

    init { orientation = VERTICAL }
}
