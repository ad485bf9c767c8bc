/*
 * Click handler that ignores which row was tapped and just runs the update callback.
 */
package fenberix.andrey.phrasebook.activities

import fenberix.andrey.phrasebook.units.CustomLinearLayout

class ButtonMarketClick(private val update: () -> Unit) :
    (CustomLinearLayout) -> Unit
{
    override fun invoke(button: CustomLinearLayout) = update()
}
