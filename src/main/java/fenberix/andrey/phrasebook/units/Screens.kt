/*
 * Route names passed to navigation and matched by listeners.
 */
package fenberix.andrey.phrasebook.units

object Screens {
    const val Main = "main"
    const val List = "list"
}
