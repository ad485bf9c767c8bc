package fenberix.andrey.phrasebook.activities

object MinStreamVolumeBlock : (Float) -> Unit
{
    override fun invoke(percent: Float)
    {
        // Truncates toward zero, so 37.9 is stored as 37.
        SettingsActivity.minStreamVolume = percent.toInt()
    }
}
