/*
 * Lays out the speech settings in one block: a speech speed slider driven by SpeedChangeAction, an
 * autoplay checkbox bound to AutoplayToggle, and the volume control, each set off by separators.
 */
package fenberix.andrey.phrasebook.activities

import fenberix.andrey.phrasebook.R
import fenberix.andrey.phrasebook.units.CustomVerticalLayout
import fenberix.andrey.phrasebook.units.SpeechManager

internal class SpeechBlock(private val activity: SettingsActivity) : (CustomVerticalLayout) -> Unit {
    override fun invoke(layout: CustomVerticalLayout) {
        with(activity) {
            layout.createSeparator()
            // The speech speed slider spans 0.25f to 4f and starts at the current
            // SpeechManager.getSpeechRate().
            layout.createSlider(R.string.speech_speed, 0.25f, 4f, SpeechManager.getSpeechRate(), 0f, SpeedChangeAction(layout))
            layout.createSeparator()
            layout.createCheckBox(R.string.auto_playback, SettingsActivity.autoplay, AutoplayToggle)
            layout.createSeparator()
            layout.createVolumeControl()
            layout.createSeparator()
        }
    }
}
