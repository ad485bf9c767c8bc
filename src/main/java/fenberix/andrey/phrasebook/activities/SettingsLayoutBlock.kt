package fenberix.andrey.phrasebook.activities

import fenberix.andrey.phrasebook.units.CustomVerticalLayout
import fenberix.andrey.phrasebook.units.SpeechManager
import fenberix.andrey.phrasebook.units.textView

internal class SettingsLayoutBlock(private val activity: SettingsActivity): Function1<CustomVerticalLayout, Unit> {
    override fun invoke(layout: CustomVerticalLayout) {
        // The engine block is skipped when SpeechManager.isFavoriteEngin is set. Blocks appear in
        // call order, so reordering these calls reorders the screen.
        if (!SpeechManager.isFavoriteEngin) {
            activity.createBlock(layout, EngineBlock(activity))
        }
        activity.createBlock(layout, OptionsBlock(activity))
        activity.createBlock(layout, SpeechBlock(activity))
        activity.createBlock(layout, FeedbackBlock(activity))
        with(layout) {
            // match parent width, wrap content height
            textView(VersionText).lparams(-1, -2, LayoutParamsInit)
        }
    }
}
