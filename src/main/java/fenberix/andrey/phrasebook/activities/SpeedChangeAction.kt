/*
 * Applies a new speech rate, then speaks a check phrase in the interface locale and restores the
 * language that was active before.
 */
package fenberix.andrey.phrasebook.activities

import fenberix.andrey.phrasebook.R
import fenberix.andrey.phrasebook.units.CustomVerticalLayout
import fenberix.andrey.phrasebook.units.LanguageManager
import fenberix.andrey.phrasebook.units.SpeechManager
import fenberix.andrey.phrasebook.units.getString

class SpeedChangeAction(private val block: CustomVerticalLayout) : (Float) -> Unit
{
    override fun invoke(rate: Float)
    {
        SpeechManager.setSpeechRate(rate)
        val locale = SpeechManager.getLocale()
        SpeechManager.setLanguage(LanguageManager.currentLocale)
        SpeechManager.speech(block.getString(R.string.text_speed_check))
        // The !! throws if SpeechManager.getLocale() returned null before the switch.
        SpeechManager.setLanguage(locale!!)
    }
}
