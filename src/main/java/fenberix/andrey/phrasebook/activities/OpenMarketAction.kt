/*
 * Opens the app's own store listing, looked up by the activity's package name.
 */
package fenberix.andrey.phrasebook.activities

import fenberix.andrey.phrasebook.units.openMarket

internal class OpenMarketAction(private val activity: SettingsActivity): () -> Unit {
    override fun invoke() = activity.openMarket(activity.packageName)
}
