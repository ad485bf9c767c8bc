/*
 * Adds a market button to a settings block, labelled for the speech synthesizer and showing
 * SpeechManager.ttsEngine, followed by a separator. A click opens the market page for that same
 * engine.
 */
package fenberix.andrey.phrasebook.activities

import fenberix.andrey.phrasebook.R
import fenberix.andrey.phrasebook.units.CustomVerticalLayout
import fenberix.andrey.phrasebook.units.SpeechManager
import fenberix.andrey.phrasebook.units.openMarket

class EngineBlock(private val activity: SettingsActivity) : (CustomVerticalLayout) -> Unit
{
    override fun invoke(block: CustomVerticalLayout)
    {
        with(activity) {
            block.createButtonMarket(R.string.speech_synthesizer_and_restart, SpeechManager.ttsEngine) { activity.openMarket(SpeechManager.ttsEngine) }
            block.createSeparator()
        }
    }
}
