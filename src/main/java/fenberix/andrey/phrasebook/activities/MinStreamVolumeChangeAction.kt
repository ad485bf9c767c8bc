/*
 * A callable object that stores a given volume in SettingsActivity.minStreamVolume as a whole
 * number.
 */
package fenberix.andrey.phrasebook.activities

object MinStreamVolumeChangeAction : (Float) -> Unit
{
    override fun invoke(volume: Float)
    {
        // toInt drops the fraction toward zero, so 3.9 stores 3.
        SettingsActivity.minStreamVolume = volume.toInt()
    }
}
