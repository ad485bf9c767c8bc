/*
 * Shares a store link built from the activity's package name, using the layout's share helper. The
 * activity only supplies that name.
 */
package fenberix.andrey.phrasebook.activities

import fenberix.andrey.phrasebook.units.CustomVerticalLayout
import fenberix.andrey.phrasebook.units.share

internal class ShareAction(private val layout: CustomVerticalLayout, private val activity: SettingsActivity): () -> Unit {
    override fun invoke() = layout.share("https://play.google.com/store/apps/details?id=${activity.packageName}")
}
