package fenberix.andrey.phrasebook.activities

import fenberix.andrey.phrasebook.R
import fenberix.andrey.phrasebook.units.CustomVerticalLayout
import fenberix.andrey.phrasebook.units.SpeechManager

internal class SpeechBlock(private val activity: SettingsActivity) : Function1<CustomVerticalLayout, Unit> {
    override fun invoke(layout: CustomVerticalLayout) {
        // Separators bracket every control, so the block starts and ends with one.
        activity.createSeparator(layout)
        // The speech speed slider spans 0.25f to 4f and starts at the current
        // SpeechManager.speechRate.
        activity.createSpiders(layout, R.string.speech_speed, 0.25f, 4f, SpeechManager.speechRate, 0f, SpeedChangeAction(layout))
        activity.createSeparator(layout)
        activity.createCheckBox(layout, R.string.auto_playback, SettingsActivity.autoplay, AutoplayToggle)
        activity.createSeparator(layout)
        activity.createVolumeControl(layout)
        activity.createSeparator(layout)
    }
}
