/*
 * Builds the feedback section of the settings screen by adding four buttons to the given layout.
 * Each button's click handler is an action object built from the activity.
 */
package fenberix.andrey.phrasebook.activities

import fenberix.andrey.phrasebook.R
import fenberix.andrey.phrasebook.units.CustomVerticalLayout

internal class FeedbackBlock(private val activity: SettingsActivity): (CustomVerticalLayout) -> Unit {
    override fun invoke(layout: CustomVerticalLayout) {
        // createButton is a layout extension declared inside SettingsActivity
        with(activity) {
            // Separators go before the first button, between buttons and after the last one, so
            // adding or removing a button means keeping that alternation.
            layout.createSeparator()
            // Only this button passes a second string positionally. The others name onClick, so
            // they skip that parameter and use its default.
            layout.createButton(R.string.rate_the_application, R.string.do_you_like_application, OpenMarketAction(activity))
            layout.createSeparator()
            layout.createButton(R.string.recommend, onClick = ShareAction(layout, activity))
            layout.createSeparator()
            layout.createButton(R.string.comments_and_suggestions, onClick = MailAction(activity, layout))
            layout.createSeparator()
            layout.createButton(R.string.privacy_policy, onClick = PrivacyPolicyAction(activity))
            layout.createSeparator()
        }
    }
}
