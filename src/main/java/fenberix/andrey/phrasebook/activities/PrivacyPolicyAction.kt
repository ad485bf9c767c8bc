/*
 * Opens the fixed privacy policy address through the activity's open helper.
 */
package fenberix.andrey.phrasebook.activities

import fenberix.andrey.phrasebook.units.open

internal class PrivacyPolicyAction(private val activity: SettingsActivity): () -> Unit {
    override fun invoke() = activity.open("http://policy.example/privacy_policy.php")
}
