package fenberix.andrey.phrasebook.activities

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import fenberix.andrey.phrasebook.units.CustomVerticalLayout
import fenberix.andrey.phrasebook.units.SpeechManager
import fenberix.andrey.phrasebook.units.textView

internal class SettingsLayoutBlock(private val activity: SettingsActivity): (CustomVerticalLayout) -> Unit {
    override fun invoke(layout: CustomVerticalLayout) {
        // The engine block is skipped when SpeechManager.isFavoriteEngin() is true. Blocks appear
        // in call order, so reordering these calls reorders the screen.
        with(activity) {
            if (!SpeechManager.isFavoriteEngin()) {
                layout.createBlock(EngineBlock(activity))
            }
            layout.createBlock(LanguageBlock(activity))
            layout.createBlock(SpeechBlock(activity))
            layout.createBlock(FeedbackBlock(activity))
        }
        with(layout) {
            textView(VersionText).lparams(MATCH_PARENT, WRAP_CONTENT, VersionTextMargins)
        }
    }
}
