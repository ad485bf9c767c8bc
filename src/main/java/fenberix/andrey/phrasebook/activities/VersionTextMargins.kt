package fenberix.andrey.phrasebook.activities

import android.widget.LinearLayout

import fenberix.andrey.phrasebook.units.dp

internal object VersionTextMargins: (LinearLayout.LayoutParams) -> Unit {
    override fun invoke(lparams: LinearLayout.LayoutParams) {
        // Order is left, top, right, bottom: 18dp sides, no top margin, 24dp below.
        lparams.setMargins(18.dp, 0, 18.dp, 24.dp)
    }
}
