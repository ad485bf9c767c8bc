/*
 * Stores the checkbox state in SettingsActivity.checkStreamVolume and shows or hides the
 * referenced view to match.
 */
package fenberix.andrey.phrasebook.activities

import android.view.View
import kotlin.jvm.internal.Ref

class VolumeCheckToggle(private val minStreamVolumeSlider: Ref.ObjectRef<View?>) : (Boolean) -> Unit
{
    override fun invoke(check: Boolean)
    {
        SettingsActivity.checkStreamVolume = check
        minStreamVolumeSlider.element?.visibility = if (check) View.VISIBLE else View.GONE
    }
}
