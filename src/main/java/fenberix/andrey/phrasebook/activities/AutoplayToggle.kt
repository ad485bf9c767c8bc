/*
 * Checkbox callback that copies its Boolean into the shared SettingsActivity.autoplay flag.
 */
package fenberix.andrey.phrasebook.activities

object AutoplayToggle : (Boolean) -> Unit
{
    override fun invoke(state: Boolean)
    {
        SettingsActivity.autoplay = state
    }
}
