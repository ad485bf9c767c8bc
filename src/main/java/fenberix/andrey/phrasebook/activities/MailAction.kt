package fenberix.andrey.phrasebook.activities

import fenberix.andrey.phrasebook.R
import fenberix.andrey.phrasebook.units.CustomVerticalLayout
import fenberix.andrey.phrasebook.units.getString
import fenberix.andrey.phrasebook.units.mail

internal class MailAction(private val activity: SettingsActivity, private val layout: CustomVerticalLayout): () -> Unit {
    /**
     * The subject reuses the button's title string. The content is this app's Play Store link.
     */
    override fun invoke() = activity.mail(
        "feedback@app.example",
        layout.getString(R.string.comments_and_suggestions),
        "https://play.google.com/store/apps/details?id=${activity.packageName}")
}
